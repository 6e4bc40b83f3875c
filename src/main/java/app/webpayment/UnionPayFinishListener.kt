/*
 * Watches web requests for a URL whose host is unionpay. When its url query parameter holds a
 * network URL, that URL is loaded in the web view on the main thread and the back history is then
 * cleared. Any other request is ignored.
 */
package app.webpayment

import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import app.webview6.ControllerScope
import app.webrequest.WebRequestListener
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UnionPayFinishListener(
    context: ShoppingCartV2Activity,
) : WebRequestListener {

    /**
     * Uses the main dispatcher because loading a URL and clearing history both touch the WebView.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onRequest(
        controllerScope: ControllerScope,
        request: WebResourceRequest?,
    ) {
        val safeUrl = request?.url?.toString().orEmpty()
        // Parsing is wrapped so that a malformed URL yields false instead of throwing; the host
        // comparison ignores case.
        val urlParsedWithoutCrash = runCatching {
            val url = Uri.parse(safeUrl)
            url.host.equals("unionpay", true) && request != null
        }.getOrDefault(false)

        if (urlParsedWithoutCrash.not()) {
            return
        }

        val resultUrl = request?.url?.getQueryParameter("url")
        // URLUtil.isNetworkUrl accepts only http and https values, so a missing parameter or any
        // other scheme does nothing.
        resultUrl?.takeIf { URLUtil.isNetworkUrl(it) }?.let {
            scope.launch {
                controllerScope.loadUrl(it)
                // Runs after loadUrl in the same coroutine, so going back cannot return to pages
                // visited before the loaded URL.
                controllerScope.controller.getWebView()
                    ?.webView?.clearHistory()
            }
        }
    }
}
