package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The schema's EmailNotificationEnum: the kinds of e-mail notification a member can switch; only the price-reduction switch is named by the app. rawValue is the wire string.
 */
enum class EmailNotificationEnum(override val rawValue: String) : EnumValue {
    PRICEREDUCTION("PriceReduction"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unmatched strings map to UNKNOWN__ instead of throwing; matching is case-sensitive.
         */
        fun safeValueOf(rawValue: String): EmailNotificationEnum = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
