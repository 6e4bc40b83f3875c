/*
 * Pairs the flags for showing a progress indicator and for making it cover the screen.
 */
package app.coupon.storechoose

data class ProgressState(
    val isVisible: Boolean,
    val isCoverScreen: Boolean
)
