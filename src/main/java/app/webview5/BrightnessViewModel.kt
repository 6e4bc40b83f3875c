package app.webview5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.BrightnessController

/**
 * Holds the screen-brightness controller of the current activity; empty until the screen sets it,
 * so BrightnessUpdater skips its change while no controller is held.
 */
class BrightnessViewModel : ViewModel() {
    val brightnessController = MutableLiveData<BrightnessController?>()
}
