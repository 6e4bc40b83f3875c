package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serializable model of an AnchorBox element.
 */
@Serializable
data class AnchorBoxElementModel(
	override val elementType: String = "AnchorBox",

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

	override val modeProviderDef: ModeProviderDef? = null

	) : ElementModel()
