package brivanor.setting

import app.screenshot.ScreenshotAlertListener
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * The shower can be called at any time; it does nothing when screenshotAlert is null.
 */
class ProgressDialogShower(val fragment: BrivaNorSettingFragment) : ScreenshotAlertListener {
    override fun show() {
        fragment.screenshotAlert?.mSnackBar.show()
    }
}
