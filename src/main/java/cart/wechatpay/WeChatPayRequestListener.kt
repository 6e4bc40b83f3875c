/*
 * Watches web requests for the return from the pay channel. When the request's url query parameter
 * names a WechatPayHK path, it loads that page and clears the web view's history.
 */
package cart.wechatpay

import android.net.Uri
import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.webrequest.WebRequestListener
import kotlinx.coroutines.launch
import app.webview6.ControllerScope

internal class WeChatPayRequestListener(
    private val host: WeChatPayProcessor
) : WebRequestListener {
    override fun onRequest(controllerScope: ControllerScope, request: WebResourceRequest?) {
        // A null request or url becomes an empty string before the pay channel check.
        val url = request
            ?.url
            ?.toString()
            ?: ""

        when {
            UrlMatchers.isPayChannelReturn(url) -> {
                val redirectUrl = request
                    ?.url
                    ?.getQueryParameter("url")

                when {
                    redirectUrl != null -> {
                        // For a url parameter whose path is /wechatpayhk/result, removePrefix
                        // gives wechatpayhk/result, which matches because case is ignored; a path
                        // of /other/result does not match.
                        val uri = Uri.parse(redirectUrl)
                        // Only redirects whose path, less a leading slash, starts with "WechatPayHK"
                        // are followed; a missing url parameter or any other path leaves the request
                        // alone.
                        if (uri?.path?.removePrefix("/")?.startsWith("WechatPayHK", ignoreCase = true) == true) {
                            host.scope.launch {
                                // The history is cleared right after the load, in the same
                                // main-thread coroutine; onRequest itself returns nothing and does
                                // not block the request.
                                controllerScope.loadUrl(redirectUrl)
                                controllerScope
                                    .controller
                                    .getWebView()
                                    ?.webView
                                    ?.clearHistory()
                            }
                        }
                    }
                }
            }
        }
    }
}
