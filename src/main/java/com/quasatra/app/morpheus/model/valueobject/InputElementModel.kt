/*
 * Describes an input element as a kotlinx-serializable data class extending ElementModel, so JSON
 * that leaves out a field falls back to the default declared here.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * By default, elementType is "Input", visible is true, and validate and changeEvents are empty
 * rather than null. actionPayload maps to the JSON key "$ap", and dataMapping goes through
 * StringUnionSerializer instead of the default list serializer.
 */
@Serializable
data class InputElementModel(
    override val elementType: String = "Input",
    override val properties: String? = null,
    val placeholder: String? = null,
    val defaultValue: String? = null,
    val value: String? = null,
    val type: InputType? = null,
    val validate: Map<String, ValidateModel> = emptyMap(),
    val changeEvents: List<String> = listOf(),
    override val clickEvents: List<String>? = null,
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
) : ElementModel()
