package app.coupon.storechoose

/**
 * Visibility flag paired with whether the progress covers the whole screen.
 */
internal data class ProgressState(
    val isVisible: Boolean,
    val isCoverScreen: Boolean
)
