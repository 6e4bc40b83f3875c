/*
 * Maps the Home and SideBar raw strings to enum constants.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue as MultiLayerNavigationViewModel

enum class ScreenType(override val rawValue: String) : MultiLayerNavigationViewModel {
    HOME("Home"),
    SIDEBAR("SideBar"),
    /**
     *  Fallback constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Each call scans values(), so "Sidebar" matches nothing, since the raw value is
         * "SideBar", and yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
