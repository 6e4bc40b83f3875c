package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serializable model of a flow layout element. Every field has a default, so a JSON object that
 * leaves out a key still decodes: elementType falls back to "Flow", visible falls back to true,
 * and the rest fall back to null. The escaped "\$ap" prevents Kotlin string templating, so
 * actionPayload maps to the literal key $ap. dataMapping goes through StringUnionSerializer
 * instead of the default list serializer.
 */
@Serializable
data class FlowElementModel(
    override val elementType: String = "Flow",
    val mainAxis: MainAxis? = null,
    val horizontalArrangement: Arrangement? = null,
    val verticalArrangement: Allignment? = null,
    val state: ElementModelState? = null,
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
    override val modeProviderDef: ModeProviderDef? = null
) : ElementModel(), HrefModel
