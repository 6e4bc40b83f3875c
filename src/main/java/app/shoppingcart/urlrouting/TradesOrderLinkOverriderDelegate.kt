package app.shoppingcart.urlrouting

import android.webkit.WebResourceRequest
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview3.WebRequestFilter
import app.webcontroller.ControllerScope

/**
 * Forwards every request to a TradesOrderLinkOverrider built from the same activity and adds no
 * rule of its own.
 */
class TradesOrderLinkOverriderDelegate(context: ShoppingCartV2Activity) : WebRequestFilter {
    private val delegate = TradesOrderLinkOverrider(context)

    override fun ControllerScope.shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // Re-enters the delegate with this ControllerScope as receiver, so the extension runs in
        // the caller's scope.
        return with(delegate) { this@shouldOverrideUrl.shouldOverrideUrl(request) }
    }
}
