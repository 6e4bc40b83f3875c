/*
 * Turns an announcement event into a dialog, with the event's numeric code choosing what the
 * dialog does. The event's message goes into one AlertDialog builder. Codes 201 and 105 show that
 * builder at once with a title. Codes 101 and 103 first request app info for the configured shop
 * and pass the builder and an ApkDownloader to an observer, whose subscription the activity keeps.
 * Any other code shows nothing.
 */
package app.startup3

import android.app.AlertDialog
import app.image.ApkDownloader
import com.torlanix.MainActivity
import com.torlanix.base.config.ConfigManager

/**
 * Announcement Dialog Handler
 */
internal class AnnouncementDialogHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // Any argument that is not a ShowAnnouncement makes this cast throw ClassCastException.
        val event = p0 as ShowAnnouncement
        val mCode = event.code
        val mMessage = event.message
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setMessage(mMessage)

        val downloader = ApkDownloader(activity)
        val apiHelper = AppInfoRepository

        when (mCode) {
            // Announcement
            201 -> {
                builder.setPositiveButton(R.string.ok, DialogClickListener(activity, 0))
                builder.setTitle(R.string.announcement_announce).show()
            }

            // Codes 101 and 103 differ only in which observer class receives the app-info result.
            101 -> {
                activity.addDisposable(
                    apiHelper.loadAppInfo(ConfigManager.getShopId())
                        .subscribeWith(
                            AppInfoDialogObserver(
                                activity,
                                builder,
                                downloader
                            )
                        )
                )
            }

            103 -> {
                activity.addDisposable(
                    apiHelper.loadAppInfo(ConfigManager.getShopId())
                        .subscribeWith(
                            AppInfoAlertObserver(
                                activity,
                                builder,
                                downloader
                            )
                        )
                )
            }
            // Close application
            105 -> {
                // OK goes to InvokeClickListener and cancelling goes to CancelFinishListener, both
                // built on the activity, so backing out of this dialog is also handled.
                builder.setPositiveButton(R.string.ok, InvokeClickListener(activity, 0))
                    .setOnCancelListener(CancelFinishListener(activity))
                    .setTitle(R.string.announcement_closeapp)
                    .show()
            }
        }
    }
}
