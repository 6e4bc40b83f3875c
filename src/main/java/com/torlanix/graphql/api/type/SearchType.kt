package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * How a search keyword is matched: as free text (NORMAL), as a product part number (PARTNUMBER)
 * or as a tag (TAG, used by the brand and category filter queries with an empty keyword).
 */
enum class SearchType(override val rawValue: String) : EnumValue {
    NORMAL("Normal"),
    PARTNUMBER("PartNumber"),
    TAG("Tag"),
    /**
     *  Fallback constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): SearchType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
