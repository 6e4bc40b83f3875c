/*
 * Maps the Normal, Show and Hide raw strings to enum constants, falling back to UNKNOWN__.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue as MultiLayerNavigationViewModel

enum class SalePageGroupShowType(override val rawValue: String) :
    MultiLayerNavigationViewModel {
    NORMAL("Normal"),
    SHOW("Show"),
    HIDE("Hide"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * An unmatched rawValue like "Hidden" returns UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): SalePageGroupShowType = values().find { it.rawValue == rawValue}
            ?: UNKNOWN__
    }
}
