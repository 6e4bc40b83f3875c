package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.aggregate.MeshArea
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A mesh area element: its children are placed on a grid of [col] columns and [row] rows.
 * Every field except elementType and visible defaults to null; "$ap" is the JSON key for
 * actionPayload.
 */
@Serializable
data class MeshAreaElementModel(
    override val elementType: String = "MeshArea",
    override val properties: String? = null,
    val col: MeshArea.Axis? = null,
    val row: MeshArea.Axis? = null,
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
