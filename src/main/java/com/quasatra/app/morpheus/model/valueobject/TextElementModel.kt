package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A text element. Every field except elementType and visible defaults to null, so JSON may omit
 * any key; the text view falls back to its own defaults (black, size 12, weight 500). value may
 * hold HTML. dataMapping is read by StringUnionSerializer; "$ap" is the JSON key for
 * actionPayload.
 */
@Serializable
data class TextElementModel(
    override val elementType: String = "Text",
    override val properties: String? = null,
    val value: String? = null,
    val color: Color? = null,
    val fontSize: Int? = null,
    val fontWeight: Int? = null,
    val fontStyle: String? = null,
    val lineNumbers: Int? = null,
    val autoHeight: Boolean? = null,
    val lineHeight: Int? = null,
    val align: String? = null,
    val letterSpacing: Double? = null,
    val shadow: Shadow? = null,
    val decoration: TextElementModelDecoration? = null,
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
