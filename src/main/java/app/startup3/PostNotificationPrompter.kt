/*
 * Shows the notification-permission dialog only while the activity's requested flag is unset. The
 * first call sets that flag and a stored preference. On Android 13 and later it then shows a
 * non-cancelable dialog whose dismissal runs RequestPermissionAction.
 */
package app.startup3

import notification.PostNotificationType
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog

class PostNotificationPrompter(private val activity: MainActivity) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        val mainActivity = activity
        // Later calls do nothing once the flag is set.
        if (!mainActivity.notificationPermissionRequested) {
            mainActivity.notificationPermissionRequested = true
            mainActivity.prefs.prefs.edit().putBoolean("com.torlanix.reuqest.post.notification.permission", true).apply()
            val sdkVersion = android.os.Build.VERSION.SDK_INT
            // Below API 33 the flag and preference are still set, but no dialog appears, because
            // the runtime notification permission only exists from TIRAMISU onward.
            if (sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
                val dialog = PostNotificationDialog().apply {
                    isCancelable = false
                    viewType = PostNotificationType.REQUEST
                    onDismissCallback = RequestPermissionAction(mainActivity)
                }
                dialog.show(mainActivity.supportFragmentManager, "postNotificationDialog")
            }
        }
    }
}
