/*
 * Carries a page read result (schema, page, dependency map and tags) as a serializable value, with
 * each Dep entry encoded through DepSerializer.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DCReadPageRelatedTypeRaw(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = emptyMap(),
    val tags: List<String> = emptyList()
) {
    /**
     * Encodes through the shared jsonConfig, so output settings follow that single configuration.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
    }
}
