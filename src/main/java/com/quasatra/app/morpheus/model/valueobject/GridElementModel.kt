/*
 * Describes a grid layout element as a serializable value, overriding the shared element fields of
 * ElementModel and the link fields of HrefModel while adding gap, column count and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON that omits a key still decodes: column falls back to 1,
 * visible to true, and the action payload is read from the "$ap" key instead of its property name.
 */
@Serializable
data class GridElementModel(
    override val elementType: String = "Grid",
    override val properties: String? = null,
    val gap: GapModel? = null,
    val column: Int = 1,
    val state: ElementModelState? = null,

    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,

    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val clickEvents: List<String>? = null,

    @SerialName(value = "\$ap")
    override val actionPayload: JsonObject? = null,

    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,

    override val modeProviderDef: ModeProviderDef? = null,
) : ElementModel(), HrefModel
