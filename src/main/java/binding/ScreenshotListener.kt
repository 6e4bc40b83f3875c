package binding

import app.screenshot.ScreenshotDetectListener
import com.torlanix.brivanor.memberbinding.MemberBindingFragment

/**
 * Shows the binding screen's screenshot alert when a screenshot of it is detected.
 */
class ScreenshotListener(private val fragment: MemberBindingFragment) : ScreenshotDetectListener {
    override fun onScreenshotDetected() {
        // The detector may report after the view is gone; the alert exists only with the view.
        if (fragment.view == null) return
        fragment.screenshotAlertHelper.snackbar.show()
    }
}
