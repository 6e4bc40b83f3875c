/*
 * Runnable that applies its stored brightness through the view model's controller, doing nothing
 * while that controller value is null.
 */
package app.webview5

class BrightnessUpdater(private val owner: BrightnessViewModel, private val brightness: Float) : Runnable {
    override fun run() {
        owner.brightnessController.value?.setScreenBrightness(brightness)
    }
}
