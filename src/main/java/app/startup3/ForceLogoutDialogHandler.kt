/*
 * Shows the force-logout message in a non-cancelable dialog. Its only button goes to
 * AnnouncementUpdaterClickListener for the activity's announcement updater.
 */
package app.startup3

import android.app.AlertDialog
import app.announcement.AnnouncementUpdaterClickListener
import com.torlanix.MainActivity

class ForceLogoutDialogHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val event = p0 as ShowForceLogout
        val message = event.message
        // Without an updater nothing is shown, because the dialog needs both its context and its
        // listener.
        val updater = activity.announcementUpdater ?: return
        val context = updater.context
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.force_logout_confirm, AnnouncementUpdaterClickListener(updater))
            .setCancelable(false)
            .show()
    }
}
