/*
 * Holds a template record that kotlinx.serialization converts to and from JSON, reading and
 * writing the id under the key _id. toJsonString encodes the whole record with the shared
 * DCConfigParserUtils.jsonConfig.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.DCNodeSerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Each value in content is converted by DCNodeSerializer. The extension field keeps arbitrary JSON
 * as an untyped element.
 */
@Serializable
data class DCTemplateRaw(
    override val schema: String,
    override @SerialName("_id") val id: String,
    override val mainConfigId: String = "",
    val areasTemplate: List<List<String>> = emptyList(),
    val area: Map<String, TemplateArea?> = emptyMap(),
    val content: Map<String, @Serializable(DCNodeSerializer::class) DCNode?> = emptyMap(),
    val style: Map<String, Style> = emptyMap(),
    val extension: JsonElement? = null
) : Dep {
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
