/*
 * Pair of no-argument callbacks, one for confirming, one for dismissing.
 */
package app.screenshot

interface ScreenshotRequestListener {
    fun onConfirm()
    fun onDismiss()
}
