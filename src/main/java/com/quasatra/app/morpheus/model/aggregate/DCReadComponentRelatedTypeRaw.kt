/*
 * Holds a component-related config record that kotlinx.serialization can decode from JSON and
 * encode back to JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

/**
 * Each Dep value goes through DepSerializer; a missing deps or tags key decodes as empty.
 */
@Serializable
data class DCReadComponentRelatedTypeRaw(
    val schema: String,
    val component: DCComponentRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
    val tags: List<String> = emptyList()
) {
    /**
     * Uses the shared jsonConfig, so its settings shape the output.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
    }
}
