/*
 * Shows the fragment's screenshot alert snackbar when a screenshot is detected; if the alert or
 * its snackbar is null, nothing happens.
 */
package brivanor.setting

import app.screenshot.ScreenshotDetectListener
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class ScreenshotCallback(val fragment: BrivaNorSettingFragment) : ScreenshotDetectListener {
    override fun onScreenshotDetected() {
        fragment.screenshotAlert?.snackbar?.show()
    }
}
