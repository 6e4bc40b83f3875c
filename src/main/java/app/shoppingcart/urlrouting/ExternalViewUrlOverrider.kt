/*
 * Intercepts URLs that UrlMatchers.isKnownTestHost accepts and passes them to whatever app handles
 * ACTION_VIEW for them. Once a URL matches, every path returns true.
 */
package app.shoppingcart.urlrouting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.image.CrashLogger
import app.image.UrlMatchers
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

/**
 * Opens matching URLs in an external app with ACTION_VIEW.
 */
class ExternalViewUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        if (!UrlMatchers.isKnownTestHost(url)) return false
        // If parsing throws, the error is recorded and true is still returned, so the URL counts
        // as handled even though nothing is opened.
        val parsed = runCatching { Uri.parse(url) }.getOrElse {
            CrashLogger.instance.recordException(it)
            return true
        }
        if (parsed != null) {
            val intent = Intent(Intent.ACTION_VIEW, parsed)
            // If no installed app can handle the intent, the exception is dropped and the URL
            // still counts as handled.
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // no-op
            }
        }

        return true
    }
}
