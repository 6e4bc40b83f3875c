/*
 * Describes a form element as a kotlinx-serializable data class that overrides ElementModel's
 * properties and adds an optional state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * Every field has a default, so JSON may omit any key: elementType becomes "Form", visible becomes
 * true, and the rest become null. dataMapping is read and written through StringUnionSerializer,
 * and actionPayload appears in JSON under the key "$ap".
 */
@Serializable
data class FormElementModel(
    override val elementType: String = "Form",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: c0_2? = null
) : ElementModel()
