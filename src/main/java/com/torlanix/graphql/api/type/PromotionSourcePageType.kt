package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The page a promotion list is asked for; the promotions of a sale page are asked with SALEPAGE.
 */
enum class PromotionSourcePageType(override val rawValue: String) : EnumValue {
    SALEPAGE("SalePage"),
    /**
     *  Fallback constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PromotionSourcePageType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
