/*
 * Holds the settings of one serializable page element: its type, data binding, link, visibility,
 * events, action payload and mode settings. Every field has a default, so fields left out of the
 * JSON take those defaults.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The dataMapping field is converted by StringUnionSerializer. The actionPayload field uses the
 * JSON key "$ap", escaped here so Kotlin does not read it as a string template.
 */
@Serializable
data class ComponentElementModel(
    override val elementType: String = "Self",
    override val properties: String? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
) : ElementModel(), HrefModel
