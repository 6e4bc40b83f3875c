package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The schema's SmartTagPageType: the kind of page whose smart tags are asked for. rawValue is the
 * wire string.
 */
enum class SmartTagPageType(override val rawValue: String) : EnumValue {
    SALEPAGE("SalePage"),
    CATEGORY("Category"),
    TAGCATEGORY("TagCategory"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unmatched strings map to UNKNOWN__ instead of throwing; matching is case-sensitive.
         */
        fun safeValueOf(rawValue: String): SmartTagPageType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
