/*
 * Starts an ACTION_VIEW intent for the URL from the given activity and records parse failures with
 * CrashLogger.
 */
package web.urlhandler

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.CrashLogger
import app.webview5.WebViewHandler

class ViewIntentUrlHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        val uri = try {
            Uri.parse(url)
        } catch (e: Throwable) {
            CrashLogger.getInstance().recordException(e)
            null
        }
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A null activity skips the launch. An ActivityNotFoundException from startActivity is
            // not caught here and reaches the caller.
            activity?.startActivity(intent)
        }
    }
}
