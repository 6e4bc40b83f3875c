/*
 * Intercepts cart WebView URLs that UrlMatchers.isJkoPayUrl accepts and replaces the cart with the
 * trades order list. It also forwards the URL through an external destination route.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope
import member.dialog.AeadSerializationFunctions

/**
 * Opens the trades order list, hands the URL to the external app and finishes the cart.
 */
class AppSchemeUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string, so the matcher always gets a non-null
        // value.
        val url = request?.url?.toString() ?: ""
        if (!UrlMatchers.isJkoPayUrl(url)) return false
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                AeadSerializationFunctions.orderArgsBundle(null),
            ),
        ).navigateWithCallback(context, null)
        // The activity is finished only after both routes are started. It stays alive as the
        // navigation context for each call, and if the cast to Activity fails the cart simply
        // stays open.
        AppRoutes.externalDestinationRoute(
            url,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            20,
            Intent.ACTION_VIEW,
        ).navigateWithCallback(context, null)
        (context as? Activity)?.finish()
        // True reports the URL as handled here, and false leaves it to be handled elsewhere.
        return true
    }
}
