/*
 * Models a group element as a serializable data class implementing ElementModel and HrefModel, so
 * group JSON decodes into the shared element shape.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * Every property has a default, so a key missing from the JSON falls back to it; dataMapping uses
 * StringUnionSerializer instead of the default list serializer, and actionPayload is read from the
 * key $ap as a raw JsonObject.
 */
@Serializable
data class GroupElementModel(
    override val elementType: String = "Group",
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: c0_2? = null,
) : ElementModel(), HrefModel
