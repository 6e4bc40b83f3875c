/*
 * Filters web requests after a payment has started and hands each URL to the Alipay processor. The
 * SDK callback then loads either the result URL or the stored return URL and clears the web view
 * history. If the chosen URL is empty, it opens the trades order page and finishes the activity.
 */
package app.payment.alipay

import android.app.Activity
import android.webkit.WebResourceRequest
import app.routing.RouteMetaFactory
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.WebActivityArgs
import kotlinx.coroutines.launch
import member.dialog.AeadSerializationFunctions
import app.webview6.ControllerScope

class AliPayUrlOverrider(
    private val host: AliPayController,
    private val activity: Activity,
) : WebRequestFilter {
    override fun shouldOverrideUrl(
        scope: ControllerScope,
        request: WebResourceRequest?,
    ): Boolean {
        if (!host.paymentStarted) return false
        val url = request?.url?.toString().orEmpty()
        // Outside the Hk region the processor is null, so requests are not intercepted.
        val delegate = host.processor ?: return false
        return delegate.payWithInterceptor(url) { isSuccess, result ->
            val targetUrl = if (isSuccess) result else host.returnUrl
            if (targetUrl.isEmpty()) {
                val bundle = AeadSerializationFunctions.orderArgsBundle(null)
                val args = WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", bundle)
                RouteMetaFactory.webViewContentActivityRoute(args).navigateWithCallback(activity, null)
                activity.finish()
            } else {
                host.scope.launch {
                    scope.loadUrl(targetUrl)
                    // Clearing history after the load keeps back navigation from reaching the
                    // payment pages.
                    scope.controller.getWebView()?.let { container ->
                        container.webView.clearHistory()
                    }
                }
            }
        }
    }
}
