package app.payment.alipay

import android.webkit.WebResourceRequest
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import webview.ControllerScope

/**
 * Forwards every decision to the Hk scheme handler without adding rules.
 */
class AliPayUrlOverrideDelegate(context: ShoppingCartV2Activity) : WebRequestFilter {
    private val delegate = AlipayHkUrlOverrider(context)
    override fun ControllerScope.shouldOverrideUrl(
        request: WebResourceRequest?,
    ): Boolean {
        // Runs the delegate's extension with this scope as its receiver
        return with(delegate) { this@shouldOverrideUrl.shouldOverrideUrl(request) }
    }
}
