/*
 * Observes an AppInfo result and shows the optional update dialog on both success and error, using
 * the fetched package name and store flag on success.
 */
package app.startup3

import android.app.AlertDialog
import app.image.ApkDownloader
import app.rx.ErrorHandler
import app.rx.ResultObserver
import com.torlanix.MainActivity
import com.torlanix.base.config.ConfigManager
import appmain.AppInfo

class AppInfoAlertObserver(
    private val mActivity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val downloader: ApkDownloader
) : ResultObserver<AppInfo>() {

    /**
     * The error is handled first, then the dialog falls back to the configured package name and
     * nonGooglePlay value, which must be non-null or !! throws.
     */
    override fun onError(e: Throwable) {
        ErrorHandler.handleError(e)
        MainActivity.showOptionalUpdateDialog(
            mActivity,
            ConfigManager.appPackageName(),
            ConfigManager.nonGooglePlay.value!!,
            builder,
            downloader
        )
    }

    override fun onNext(appInfo: AppInfo) {
        MainActivity.showOptionalUpdateDialog(
            mActivity,
            appInfo.packageName,
            appInfo.isNonGooglePlay,
            builder,
            downloader
        )
    }
}
