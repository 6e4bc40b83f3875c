/*
 * Maps the AndroidApp, iOSApp and Web raw strings to enum constants.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue as MultiLayerNavigationViewModel

enum class SalePageSourceType(override val rawValue: String) : MultiLayerNavigationViewModel {
    ANDROIDAPP("AndroidApp"),
    IOSAPP("iOSApp"),
    WEB("Web"),
    /**
     *  Fallback constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Compares case-sensitively, so "IOSApp" misses IOSAPP's raw value "iOSApp" and falls back
         * to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SalePageSourceType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
