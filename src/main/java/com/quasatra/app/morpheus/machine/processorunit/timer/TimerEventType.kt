/*
 * Names the two timer event kinds and parses text back into them.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

enum class TimerEventType {
    SET_DELAY_TIMER,
    CLEAR_DELAY_TIMER,
    ;

    companion object {
        /**
         * Matching ignores case, so "set_delay_timer" gives SET_DELAY_TIMER, while null or unknown
         * text gives null.
         */
        fun from(event: String?): TimerEventType? = TimerEventType.entries.find { event.equals(it.name, ignoreCase = true) }
    }
}
