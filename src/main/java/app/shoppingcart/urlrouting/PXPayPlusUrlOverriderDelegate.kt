/*
 * Exposes PXPayPlus payment-link handling as a filter by wrapping one PXPayPlusUrlOverrider and
 * returning its answer unchanged.
 */
package app.shoppingcart.urlrouting

import android.webkit.WebResourceRequest
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview3.WebRequestFilter
import app.webview6.ControllerScope

class PXPayPlusUrlOverriderDelegate(context: ShoppingCartV2Activity) : WebRequestFilter {
    /**
     * Built once with the delegate, so every call reuses this instance.
     */
    private val delegate = PXPayPlusUrlOverrider(context)

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        // Hands the same ControllerScope and request to the delegate.
        return delegate.shouldOverrideUrl(controller, request)
    }
}
