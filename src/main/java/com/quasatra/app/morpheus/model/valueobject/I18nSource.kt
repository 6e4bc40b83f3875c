/*
 * Pairs an optional source kind, serialized via SourceTypeSerializer, with an optional pattern;
 * both default to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SourceTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class I18nSource(
    @Serializable(SourceTypeSerializer::class)
    val sourceType: SourceType? = null,
    val sourcePattern: String? = null
) {
    @Serializable
    enum class SourceType {
        cookie, path, querystring, header;

        companion object {
            /**
             * Matching ignores case, so "Header" yields header; null or unmatched input yields
             * null.
             */
            fun from(event: String?): SourceType? =
                values().find { it.name.equals(event, ignoreCase = true) }
        }
    }
}
