/*
 * Maps the Circle and Square raw strings to enum constants.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue as MultiLayerNavigationViewModel

enum class SalePageGroupIconStyle(override val rawValue: String) :
    MultiLayerNavigationViewModel {
    CIRCLE("Circle"),
    SQUARE("Square"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Exact, case-sensitive match on rawValue, so "circle" yields UNKNOWN__ rather than
         * throwing.
         */
        fun safeValueOf(rawValue: String): SalePageGroupIconStyle = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
