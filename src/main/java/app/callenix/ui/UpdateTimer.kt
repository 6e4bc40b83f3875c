/*
 * Carries the seconds text, such as "7", that TimerTextHandler displays.
 */
package app.callenix.ui

data class UpdateTimer(val time: String)
