/*
 * Defines the two timer events, each reporting its enum name as its type plus a payload map.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.model.DCEvent

sealed class TimerEvent : DCEvent() {
    data class SetDelayTimer(val dp: TimerData) : TimerEvent() {
        override val type: String
            get() = TimerEventType.SET_DELAY_TIMER.name

        /**
         * The Double is boxed into the Any map, so a delay of 2.5 gives "delayTime" to 2.5.
         */
        override val payload: Map<String, Any>
            get() = mapOf("delayTime" to dp.delayTime)
    }

    data object ClearDelayTimer : TimerEvent() {
        override val type: String
            get() = TimerEventType.CLEAR_DELAY_TIMER.name

        /**
         * Clearing needs no arguments, so the payload is empty.
         */
        override val payload: Map<String, Any>
            get() = emptyMap()
    }
}
