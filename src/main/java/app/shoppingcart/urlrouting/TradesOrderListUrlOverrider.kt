/*
 * Replaces the cart with the trades order list when a trusted URL's path is the trades order list
 * page. No external app is involved.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.routing.RouteMetaFactory
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import java.net.URL
import app.webview6.ControllerScope
import member.dialog.AeadSerializationFunctions

/**
 * Opens the trades order list for trusted trades-order-list URLs and finishes the cart.
 */
class TradesOrderListUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        // A null request gives an empty string, which URL() rejects. The exception is caught and
        // becomes null.
        val url = runCatching { URL(request?.url?.toString() ?: "") }.getOrNull()
        // The path must end at tradesorderlist or continue with "/".
        // "/m/TradesOrder/TradesOrderList/" matches, but "/tradesorder/tradesorderlist2" does not.
        val targetPage = Regex(".*/tradesorder/tradesorderlist(/.*|)", RegexOption.IGNORE_CASE)
        // All three checks must pass. Only the path is matched, so query strings never affect the
        // result.
        if (!UrlMatchers.isTrustedUrl(url.toString()) || url == null || !targetPage.matches(url.path ?: "")) return false
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                AeadSerializationFunctions.orderArgsBundle(null),
            ),
        ).navigateWithCallback(context, null)
        (context as? Activity)?.finish()
        return true
    }
}
