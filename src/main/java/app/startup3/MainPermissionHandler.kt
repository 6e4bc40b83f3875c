/*
 * Reacts to a screenshot request prompt. Confirming requests the media permissions through the
 * activity's PermissionHelper, while dismissing calls setScreenshotPermissionGranted right away.
 * On the request path, setScreenshotPermissionGranted is called only when the helper reports
 * completion. Retries repeat the request unless the activity suppresses permission requests.
 */
package app.startup3

import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import com.tbruyelle.rxpermissions2.Permission
import app.screenshot.ScreenshotRequestListener
import com.torlanix.MainActivity

class MainPermissionHandler(val activity: MainActivity) : ScreenshotRequestListener {

    override fun onConfirm() {
        requestScreenshotPermissions()
    }

    override fun onDismiss() {
        // Dismissing reaches the same call as a completed request, without asking for any
        // permission.
        MainActivity.setScreenshotPermissionGranted(activity)
    }

    private fun requestScreenshotPermissions() {
        activity.permissionHelper.requestPermissions(
            activity,
            object : PermissionHelper.CompleteListener {
                override fun onPermissionResult(permission: Permission) {
                }

                override fun onRetryRequired(requestAgainInvokable: PermissionRetry) {
                    // While suppressPermissionRequest is true the retry is dropped, so the request
                    // is not repeated.
                    if (!activity.suppressPermissionRequest) {
                        requestAgainInvokable.invoke()
                    }
                }

                override fun onAllGranted() {
                }

                override fun onPermanentlyDenied() {
                }

                override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) {
                }

                override fun onComplete() {
                    MainActivity.setScreenshotPermissionGranted(activity)
                }
            },
            *PermissionHelper.mediaPermissions
        )
    }
}
