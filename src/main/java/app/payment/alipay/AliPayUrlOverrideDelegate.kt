package app.payment.alipay

import android.webkit.WebResourceRequest
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

/**
 * Forwards every decision to the Hk scheme handler without adding rules.
 */
class AliPayUrlOverrideDelegate(context: ShoppingCartV2Activity) : WebRequestFilter {
    private val delegate = AlipayHkUrlOverrider(context)
    override fun shouldOverrideUrl(
        scope: ControllerScope,
        request: WebResourceRequest?,
    ): Boolean {
        // Hands the same scope and request to the delegate.
        return delegate.shouldOverrideUrl(scope, request)
    }
}
