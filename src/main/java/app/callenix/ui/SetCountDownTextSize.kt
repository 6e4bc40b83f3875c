/*
 * Pairs the countdown number's size with the seconds label's size, both in dp.
 */
package app.callenix.ui

data class SetCountDownTextSize(val timeSize: Float, val secTextSize: Float)
