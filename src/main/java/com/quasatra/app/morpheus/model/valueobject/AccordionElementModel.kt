/*
 * Describes an accordion element as a kotlinx-serializable data class that overrides the shared
 * ElementModel properties and adds isOpen and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * Every field has a default, so keys missing from the input decode to null, or to "Accordion" for
 * elementType and true for visible; actionPayload is read and written under the key $ap, and
 * dataMapping goes through StringUnionSerializer.
 */
@Serializable
data class AccordionElementModel(
    override val elementType: String = "Accordion",
    override val properties: String? = null,
    val isOpen: Boolean? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: c0_2? = null,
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
