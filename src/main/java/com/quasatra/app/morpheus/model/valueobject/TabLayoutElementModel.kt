/*
 * Models a tab layout element for kotlinx.serialization as an immutable ElementModel subclass,
 * adding an optional sticky-header flag and tab state to the shared element fields.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Missing JSON keys take the defaults: elementType "TabLayout", visible true, the rest null.
 * dataMapping is decoded by StringUnionSerializer, and actionPayload comes from the "$ap" key,
 * with the dollar escaped so Kotlin does not read it as a template.
 */
@Serializable
data class TabLayoutElementModel(
    override val elementType: String = "TabLayout",
    override val properties: String? = null,
    val stickyHeader: Boolean? = null,
    val state: TabLayoutElementState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
) : ElementModel()
