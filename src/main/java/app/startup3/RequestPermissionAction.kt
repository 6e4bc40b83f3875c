/*
 * No-argument action that requests the notification permissions through the activity's permission
 * helper and reports back to a new NotificationPermissionCallback.
 */
package app.startup3

import app.location.PermissionHelper
import com.torlanix.MainActivity

/**
 * 功能：準備request permission的所需要的動作
 */
class RequestPermissionAction(private val activity: MainActivity) : Function0<Unit> {

    override fun invoke() {
        activity.permissionHelper.requestPermissions(
            activity,
            NotificationPermissionCallback(activity),
            *PermissionHelper.notificationPermissions
        )
    }
}
