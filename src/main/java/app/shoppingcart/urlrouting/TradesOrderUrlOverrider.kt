/*
 * For URLs that UrlMatchers.isApaylaterEntry accepts, opens the trades order list, passes the URL
 * to UrlDispatcher and then finishes the cart.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.webkit.WebResourceRequest
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.image.UrlMatchers
import member.dialog.AeadSerializationFunctions
import app.url.UrlDispatcher
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter

class TradesOrderUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        // A null request gives the matcher an empty string.
        if (!UrlMatchers.isApaylaterEntry(url)) return false
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                AeadSerializationFunctions.orderArgsBundle(null),
            ),
        ).navigateWithCallback(context, null)
        // The URL is dispatched after the order-list route is issued and before the activity
        // finishes.
        UrlDispatcher.dispatch(url)
        (context as? Activity)?.finish()
        return true
    }
}
