/*
 * Holds the decoded settings of a video element as an immutable kotlinx-serializable value that
 * plugs into the shared ElementModel contract through its overridden fields.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON lacking any key still decodes: elementType becomes Video,
 * source an empty list, visible true, and the rest null; the escaped dollar makes the payload's
 * JSON key literally $ap.
 */
@Serializable
data class VideoElementModel(
    override val elementType: String = "Video",
    val width: Int? = null,
    val height: Int? = null,
    val ratio: Double? = null,
    val poster: String? = null,
    val state: ElementModelState? = null,
    val displayType: DisplayType? = null,
    override val properties: String? = null,
    val source: List<VideoSrc> = emptyList(),
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,
    override val clickEvents: List<String>? = null,
    @SerialName("\$ap") override val actionPayload: JsonObject? = null
) : ElementModel() {
}
