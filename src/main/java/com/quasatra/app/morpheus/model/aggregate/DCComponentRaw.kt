/*
 * A serializable raw component configuration that holds ids, template and processor links, element
 * maps for data and properties, and an optional map of arbitrary extension values; it implements
 * Dep and writes itself back to JSON through the shared parser settings.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The JSON key "_id" fills id, and mainConfigId, channelName and extension have defaults, so input
 * may leave them out.
 */
@Serializable
data class DCComponentRaw(
    override val schema: String,
    @SerialName("_id") override val id: String,
    val name: String,
    override val mainConfigId: String = "",
    val templateId: String,
    val channelName: String? = null,
    @JsonNames("processorIds") val processorIds: List<String>,
    val data: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel>,
    val properties: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel>?,
    val extension: Map<String, @Serializable(with = AnySerializer::class) Any?>? = null,
    ) : Dep {
    fun toJsonString(): String {
        // Encoding goes through the shared jsonConfig instance, so its settings decide the output
        // format.
        return DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
    }
}
