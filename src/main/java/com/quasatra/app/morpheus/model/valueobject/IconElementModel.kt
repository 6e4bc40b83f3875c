/*
 * Models an icon element for kotlinx serialization, pairing icon fields (value, color, size,
 * state) with the ElementModel overrides; every field has a default, so JSON missing any key still
 * decodes.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload uses the JSON key "$ap", escaped with a backslash so Kotlin reads no string
 * template; visible defaults to true, while the other optional fields default to null.
 */
@Serializable
data class IconElementModel(
    override val elementType: String = "Icon",
    override val properties: String? = null,
    val value: String? = null,
    val color: Color? = null,
    val size: Int? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
) : ElementModel()
