/*
 * Describes a dropdown element as a kotlinx-serializable value object, and every field has a
 * default (elementType "Dropdown", visible true, the rest null), so JSON that omits any key still
 * decodes.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * dataMapping is decoded through StringUnionSerializer, and actionPayload maps to the "$ap" JSON
 * key; the backslash keeps Kotlin from reading the dollar sign as a string template.
 */
@Serializable
data class DropdownElementModel(
    override val elementType: String = "Dropdown",

    val disabled: Boolean? = null,
    val delayTime: Double? = null,
    val state: ElementModelState? = null,

    override val properties: String? = null,

    override val dataSource: String? = null,

    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,

    override val visible: Boolean = true,

    override val onAppear: OnAppear? = null,

    override val mode: String? = null,

    override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    override val modeProviderDef: ModeProviderDef? = null,

    override val clickEvents: List<String>? = null,

    @SerialName("\$ap") override val actionPayload: JsonObject? = null

) : ElementModel()
