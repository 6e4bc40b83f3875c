/*
 * Holds a button element's model as a kotlinx-serialization data class that fills in the
 * ElementModel properties; its dataMapping field goes through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so keys missing from the JSON fall back to elementType "Button",
 * visible true and null for the rest; state is the one field not inherited from ElementModel.
 */
@Serializable
data class ButtonElementModel(
  override val elementType: String = "Button",
  override val properties: String? = null,
  override val clickEvents: List<String>? = null,
  // Serialized under the short key "$ap"
  @SerialName("\$ap")
  override val actionPayload: JsonObject? = null,
  val state: ElementModelState? = null,
  override val dataSource: String? = null,
  @Serializable(with = StringUnionSerializer::class)
  override val dataMapping: List<String>? = null,
  override val visible: Boolean = true,
  override val onAppear: OnAppear? = null,
  override val mode: String? = null,
  override val modeModifier: Map<String, ElementModeModifierContent>? = null,
  override val modeProviderDef: ModeProviderDef? = null,
) :
  ElementModel()
