/*
 * Describes a box element as a kotlinx-serializable value, taking shared element fields from
 * ElementModel and link fields from HrefModel. Every property has a default, so decoding accepts
 * input with missing keys.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * Missing keys decode to "Box" for elementType and true for visible. actionPayload is read from
 * the JSON key "$ap" as a raw JsonObject, and dataMapping goes through StringUnionSerializer
 * instead of the default list serializer.
 */
@Serializable
data class BoxElementModel(
    override val elementType: String = "Box",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: c0_2? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null
) : ElementModel(), HrefModel
