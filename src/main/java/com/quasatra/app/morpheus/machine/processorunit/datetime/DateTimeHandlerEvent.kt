/*
 * Defines the events a date-time handler machine accepts: one event carrying a JSON element.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonElement as CategoryDerivedState
import kotlinx.serialization.json.jsonObject

sealed class DateTimeHandlerEvent: DCEvent() {
    data class GetUnixTimestamp(
        val dp: CategoryDerivedState,
    ): DateTimeHandlerEvent() {
        /**
         * Reads dp as a JSON object, so a dp that is not an object throws here instead of giving a
         * payload.
         */
        override val payload: Map<String, Any?>
            get() = dp.jsonObject
        override val type: String
            get() = DateTimeHandlerEventType.GET_UNIX_TIMESTAMP.name
    }
}
