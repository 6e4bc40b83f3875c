/*
 * Intercepts URLs containing the URL scheme configured for ThirdPartyApp.OpenWallet and opens the
 * trades order list. It then forwards the URL through an external destination route and finishes
 * the cart.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.ThirdPartyApp
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview3.WebRequestFilter
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope
import member.dialog.AeadSerializationFunctions

class OpenWalletUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        // The scheme is looked up on every call. If there is no configured entry or no scheme, the
        // filter returns false.
        val scheme = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.OpenWallet)?.urlScheme
        if (scheme == null || !url.contains(scheme, ignoreCase = true)) return false
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                AeadSerializationFunctions.orderArgsBundle(null),
            ),
        ).navigateWithCallback(context, null)
        // The activity is finished only after both routes have been started from it.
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
