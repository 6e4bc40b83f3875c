package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The schema's PriceDisplayType: how a sale page shows its price, as money or as points plus
 * money. rawValue is the wire string.
 */
enum class PriceDisplayType(override val rawValue: String) : EnumValue {
    PRICE("Price"),
    POINTPAY("PointPay"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unmatched strings map to UNKNOWN__ instead of throwing; matching is case-sensitive.
         */
        fun safeValueOf(rawValue: String): PriceDisplayType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
