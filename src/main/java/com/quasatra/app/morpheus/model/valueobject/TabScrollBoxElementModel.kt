/*
 * Holds the serializable model of a tab scroll box element: shared element fields plus optional
 * state, direction and gap. Kotlinx serialization maps actionPayload to the "$ap" JSON key and
 * handles dataMapping through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

/**
 * elementType defaults to "TabScrollBox" and visible to true, and every other field defaults to
 * null, so JSON lacking any of these keys still decodes.
 */
@Serializable
data class TabScrollBoxElementModel(
    override val elementType: String = "TabScrollBox",
    override val properties: String? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: c0_2? = null,
    val state: ElementModelState? = null,
    val direction: TabScrollBoxDirection? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
) : ElementModel()
