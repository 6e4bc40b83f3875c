/*
 * Takes over WebView requests whose URL UrlMatchers.isPluspayHost accepts, with no config lookup.
 * A match opens the MyTradesOrder web page, sends the URL to an external app, finishes the cart
 * screen and returns true.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import member.dialog.AeadSerializationFunctions

class TradesOrderLinkOverrider(context: ShoppingCartV2Activity) : WebRequestFilter {
    private val context: Context = context

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        // Any URL the matcher rejects, including one from a null request, goes back unhandled.
        if (!UrlMatchers.isPluspayHost(url)) {
            return false
        }
        // The order page is opened before the external app and the cart finishes last, so the
        // order page remains in this app's task.
        RouteMetaFactory.createWebRoute(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", AeadSerializationFunctions.orderArgsBundle(null))
        ).navigate(context, null)
        // hand the url over to the external app
        AppRoutes.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        ).navigate(context, null)

        if (context is Activity) {
            context.finish()
        }
        return true
    }
}
