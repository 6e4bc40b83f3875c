/*
 * Handles the button that leads the user to a newer app version. When useDownloader is set, the
 * ApkDownloader starts. Otherwise, if the package is this app's own and in-app updates are
 * enabled, the activity's update manager is asked for update info, with success passed to
 * FlexibleUpdateStarter and failure to TaskFailureLogger. In every other case the store page for
 * the package opens.
 */
package app.startup3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.image.ApkDownloader
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig

/**
 * Starts the APK download, or checks for an in-app update (if enabled)
 * before falling back to the store page of the package.
 */
class AppUpdateClickListener(
    private val useDownloader: Boolean,
    private val downloadController: ApkDownloader,
    private val packageName: String,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (useDownloader) {
            downloadController.startDownload()
        } else {
            if (packageName == activity.packageName && AppConfig.inAppUpdateEnabled) {
                activity.appUpdateManager
                    .appUpdateInfo
                    .addOnSuccessListener(
                        FlexibleUpdateStarter(activity)
                    )
                    .addOnFailureListener(
                        TaskFailureLogger()
                    )
                // Returning here stops the store page from opening while the asynchronous update
                // check is still pending.
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            activity.startActivity(intent)
        }
    }
}
