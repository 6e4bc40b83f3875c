/*
 * Names the date-time handler event types and maps text onto them.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

enum class DateTimeHandlerEventType {
    GET_UNIX_TIMESTAMP;
    companion object {
        /**
         * Matches ignoring case, so "get_unix_timestamp" gives GET_UNIX_TIMESTAMP, while null or
         * unmatched text gives null.
         */
        fun from(event: String?): DateTimeHandlerEventType? {
            DateTimeHandlerEventType.entries.forEach {
                if (it.name.equals(event, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
    }
}
