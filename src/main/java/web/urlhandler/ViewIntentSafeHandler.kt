/*
 * Opens the URL with an ACTION_VIEW intent from the given activity. A parse failure is logged to
 * CrashLogger, and the case where no app can handle the URL is ignored.
 */
package web.urlhandler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.CrashLogger
import app.webview5.WebViewHandler

class ViewIntentSafeHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        // Any Throwable from parsing is recorded and turns uri into null, which skips the launch.
        val uri = try {
            Uri.parse(url)
        } catch (e: Throwable) {
            CrashLogger.getInstance().recordException(e)
            null
        }
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)

            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the URL; nothing to do.
            }
        }
    }
}
