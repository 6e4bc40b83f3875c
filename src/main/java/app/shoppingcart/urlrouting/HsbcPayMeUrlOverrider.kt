/*
 * Opens URLs containing the QR host text in the check through an external ACTION_VIEW app and
 * reports them as handled.
 */
package app.shoppingcart.urlrouting

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.image.CrashLogger
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

class HsbcPayMeUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        if (!url.contains("qr.payme.hsbc.com.hk", ignoreCase = true)) return false
        // If parsing throws, the error is recorded and the null result skips startActivity. True
        // is still returned.
        runCatching { Uri.parse(url) }
            .getOrElse {
                CrashLogger.instance.recordException(it)
                null
            }?.let { context.startActivity(Intent(Intent.ACTION_VIEW, it)) }
        return true
    }
}
