/*
 * Describes a row layout element as a kotlinx-serializable value whose properties all have
 * defaults, so decoding accepts JSON that leaves any of them out, and elementType then falls back
 * to "Row".
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * dataMapping goes through StringUnionSerializer instead of the default list serializer, and
 * actionPayload is read from and written to the "$ap" key as an untyped JsonObject.
 */
@Serializable
data class RowElementModel(
    override val elementType: String = "Row",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: c0_2? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
) : ElementModel(), HrefModel
