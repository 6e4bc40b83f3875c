/*
 * Maps the wrapper's timerType string to a mode; any unmatched string, including one that differs
 * only in case, becomes Manual.
 */
package app.callenix.ui

enum class TimerType constructor(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        fun fromValue(type: String): TimerType {
            return TimerType.values().firstOrNull { it.value == type } ?: Manual
        }

    }
}
