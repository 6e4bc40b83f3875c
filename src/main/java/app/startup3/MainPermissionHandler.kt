package app.startup3

import app.location.PermissionHelper
import app.location.PermissionRequest
import app.location.RequestAgainInvokable
import app.permission.Permission
import app.screenshot.ScreenshotRequestListener
import com.torlanix.MainActivity

/**
 * Confirming the screenshot prompt requests media permissions; dismissing it records the
 * permission step as done without asking.
 */
class MainPermissionHandler(val activity: MainActivity) : ScreenshotRequestListener {

    override fun onConfirm() {
        requestScreenshotPermissions()
    }

    override fun onDismiss() {
        MainActivity.setScreenshotPermissionGranted(activity)
    }

    private fun requestScreenshotPermissions() {
        activity.permissionHelper.requestPermissions(
            activity,
            object : PermissionHelper.PermissionListener {
                override fun onPermissionDenied(permission: Permission) {
                }

                // The rationale callback re-requests the permission unless the activity is
                // suppressing permission requests.
                override fun onShowRationale(requestAgainInvokable: RequestAgainInvokable) {
                    if (!activity.suppressPermissionRequest) {
                        requestAgainInvokable.invoke()
                    }
                }

                override fun onGranted() {
                }

                override fun onCancelled() {
                }

                override fun onNeverAskAgain(requestAgainInvokable: PermissionRequest.RequestAgainInvokable) {
                }

                // The step is recorded as done whether the request ended in a grant or a denial.
                override fun onComplete() {
                    MainActivity.setScreenshotPermissionGranted(activity)
                }
            },
            *PermissionHelper.mediaPermissions
        )
    }
}
