package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Element model for a link, with its target address and how it is opened.
 */
@Serializable
data class LinkElementModel(
	override val elementType: String = "Link",
	override val properties: String? = null,
	val href: String? = null,
	val target: HRefTarget? = null,
	val state: ElementModelState? = null,
	override val dataSource: String? = null,
	@Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
	override val visible: Boolean = true,
	override val onAppear: OnAppear? = null,
	override val mode: String? = null,
	override val modeModifier: Map<String, ElementModeModifierContent>? = null,
	override val modeProviderDef: ModeProviderDef? = null,
	override val clickEvents: List<String>? = null,
	@SerialName("\$ap") override val actionPayload: JsonObject? = null,
) : ElementModel()
