package app.screenshot

/**
 * Told by [ScreenshotDetector] when a new screenshot file appears while it is watching.
 */
interface ScreenshotDetectListener {
    fun onScreenshotDetected()
}
