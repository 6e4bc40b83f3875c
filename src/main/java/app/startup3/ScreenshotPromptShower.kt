/*
 * On the first call, marks the activity as loaded, calls setScreenshotPermissionGranted and shows
 * a non-cancelable screenshot request dialog. Dismissing that dialog starts the action controller.
 * Later calls go straight to the action controller's onDialogDismissed.
 */
package app.startup3

import com.torlanix.MainActivity
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog

class ScreenshotPromptShower(private val activity: MainActivity) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        val mainActivity = activity
        // hasLoaded makes the dialog appear only once per activity instance.
        if (!mainActivity.hasLoaded) {
            mainActivity.hasLoaded =
                    true
            MainActivity.setScreenshotPermissionGranted(mainActivity)
            val dialog = ScreenshotRequestDialog().apply {
                setCancelable(false)
                onDismissListener = ActionControllerStarter(mainActivity)
                listener = MainPermissionHandler(mainActivity)
            }
            dialog.show(mainActivity.supportFragmentManager, "screenshotRequestDialog")
        } else {
            mainActivity.actionController.onDialogDismissed()
        }
    }
}
