/*
 * Intercepts URLs that contain any of three custom schemes and opens the trades order list. It
 * then forwards the URL through an external destination route and finishes the cart.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope
import member.dialog.AeadSerializationFunctions

class FamilyMartUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val isFamilyGo = url.contains("familymart://", ignoreCase = true) ||
            url.contains("familytest://", ignoreCase = true) ||
            url.contains("familybeta://", ignoreCase = true)
        if (!isFamilyGo) return false
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                AeadSerializationFunctions.orderArgsBundle(null),
            ),
        ).navigateWithCallback(context, null)
        // The cart is finished only after both routes have been started from it, so it still
        // serves as their context.
        AppRoutes.externalDestinationRoute(
            url,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            20,
            Intent.ACTION_VIEW,
        ).navigateWithCallback(context, null)
        (context as? Activity)?.finish()
        return true
    }
}
