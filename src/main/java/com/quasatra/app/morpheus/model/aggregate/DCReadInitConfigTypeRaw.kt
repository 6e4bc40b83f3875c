/*
 * Holds the init config record (workspace, optional theme, processor deps and tags), which can be
 * read from and written to JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.entity.Theme
import com.quasatra.app.morpheus.model.entity.Workspace
import kotlinx.serialization.Serializable

/**
 * When the schema or tags key is missing, decoding fills in an empty string or an empty list.
 */
@Serializable
data class DCReadInitConfigTypeRaw(
    val schema: String? = "",
    val workspace: Workspace,
    val theme: Theme?,
    val deps: Map<String, DCProcessorRaw>,
    val tags: List<String> = emptyList()
) {
    /**
     * Encodes with the same shared jsonConfig as DCReadComponentRelatedTypeRaw.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(serializer(), this)
    }
}
