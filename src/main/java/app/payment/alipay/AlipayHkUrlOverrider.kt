package app.payment.alipay

import android.content.Intent
import android.webkit.WebResourceRequest
import app.route.login.AppRoutes
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

class AlipayHkUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {
    override fun shouldOverrideUrl(
        scope: ControllerScope,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString().orEmpty()
        // Case-insensitive match on the app scheme; these links cannot load in a WebView, so they
        // open externally in a new task.
        if (url.startsWith("alipayhk://", true)) {
            AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
                .navigateWithCallback(context, null)
            return true
        }
        return false
    }
}
