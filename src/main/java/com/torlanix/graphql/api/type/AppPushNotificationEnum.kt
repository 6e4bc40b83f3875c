package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * The schema's AppPushNotificationEnum: the kinds of app push notification a member can switch; only the trace-list switch is named by the app. rawValue is the wire string.
 */
enum class AppPushNotificationEnum(override val rawValue: String) : EnumValue {
    TRACELIST("TraceList"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Unmatched strings map to UNKNOWN__ instead of throwing; matching is case-sensitive.
         */
        fun safeValueOf(rawValue: String): AppPushNotificationEnum = values().find { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
