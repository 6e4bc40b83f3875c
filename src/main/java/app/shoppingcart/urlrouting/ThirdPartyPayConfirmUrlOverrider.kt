/*
 * Handles the app's own thirdpartypayconfirm link by loading its url query parameter in the same
 * WebView, but only when that target is trusted.
 */
package app.shoppingcart.urlrouting

import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.promotion.StringRes2
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

class ThirdPartyPayConfirmUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        // The scheme must equal the ref_scheme string exactly, including case, while the host is
        // compared ignoring case.
        if (uri.scheme.equals(context.getString(StringRes2.ref_scheme), ignoreCase = false) && uri.host.equals("thirdpartypayconfirm", ignoreCase = true)) {
            uri.getQueryParameter("url")?.takeIf { UrlMatchers.isTrustedUrl(it) }?.let { url ->
                controller.loadUrl(url)
                // The WebView's back/forward list is cleared right after the trusted target starts
                // loading.
                controller.controller.getWebView()?.webView?.clearHistory()
            }
            // The link counts as handled even when url is missing or untrusted. In that case
            // nothing is loaded.
            return true
        }
        return false
    }
}
