/*
 * Dialog button handler that either starts the APK download or sends the user to the store page.
 */
package app.startup3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.image.ApkDownloader
import com.torlanix.MainActivity

class MarketRedirectClickListener(private val isDownloaded: Boolean,
                                  private val downloadController: ApkDownloader, private val packageName: String,
                                  private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // When isDownloaded is true, the downloader starts and the activity stays open. Otherwise
        // a market: link for packageName is opened and the main activity finishes.
        if (isDownloaded) {
            downloadController.startDownload()
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
