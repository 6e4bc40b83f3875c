/*
 * Starts a flexible Play in-app update for the main activity when the update info reports an
 * update available or one already in progress and allows the flexible type; in any other case it
 * does nothing. It is a function value, so it can be passed wherever an (AppUpdateInfo) -> Unit is
 * expected.
 */
package app.startup3

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.torlanix.MainActivity

class FlexibleUpdateStarter(private val activity: MainActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The activity's onActivityResult receives 108 as the request code.
                activity.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    108)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}
