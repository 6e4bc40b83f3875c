/*
 * Listener for the notification permission request that ignores every intermediate outcome and
 * acts only on completion.
 */
package app.startup3

import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import com.tbruyelle.rxpermissions2.Permission
import com.torlanix.MainActivity

/**
 * 功能：建立Complete Listener
 */
class NotificationPermissionCallback(private val activity: MainActivity) : PermissionHelper.CompleteListener {

    override fun onPermissionResult(permission: Permission) { }

    override fun onRetryRequired(requestAgainInvokable: PermissionRetry) { }

    override fun onAllGranted() { }

    override fun onPermanentlyDenied() { }

    override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) { }

    /**
     * Stores true under the request preference key, writes it asynchronously with apply, and then
     * tells the action controller the dialog was dismissed, without checking which permissions
     * were granted.
     */
    override fun onComplete() {
        val editor = activity.prefs.prefs.edit()
        editor.putBoolean("com.torlanix.reuqest.post.notification.permission", true)
        editor.apply()
        activity.actionController.onDialogDismissed()
    }
}
