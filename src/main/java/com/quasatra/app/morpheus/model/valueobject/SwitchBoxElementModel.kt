/*
 * Defines a kotlinx-serializable data class extending ElementModel that overrides its shared
 * element fields and adds state, gap and currentIndex; every property has a default, so decoding
 * accepts JSON that omits any key.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The action payload maps to the JSON key "$ap" and dataMapping goes through
 * StringUnionSerializer; a missing currentIndex decodes as 0, but an explicit null stays null.
 */
@Serializable
data class SwitchBoxElementModel(
    override val elementType: String = "SwitchBox",
    override val properties: String? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    val currentIndex: Int? = 0
) : ElementModel()
