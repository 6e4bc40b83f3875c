/*
 * Catches WebView requests whose URL contains the PXPayPlus scheme taken from the app config. On a
 * match it opens the MyTradesOrder web page, hands the URL to an external app with ACTION_VIEW,
 * finishes the cart screen and returns true. Without a config entry or a matching URL it returns
 * false and navigates nowhere.
 */
package app.shoppingcart.urlrouting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.ThirdPartyApp
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import member.dialog.AeadSerializationFunctions

class PXPayPlusUrlOverrider(context: ShoppingCartV2Activity) : WebRequestFilter {
    private val context: Context = context

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val requestUrl = request?.url?.toString().orEmpty()
        // A missing PXPayPlus config entry skips the block, so the method returns false.
        ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.PXPayPlus)?.let {
            if (requestUrl.contains(it.urlScheme, ignoreCase = true)) {
                // The order page starts before the external app and the cart activity finishes
                // last, so the order page, not the cart, stays in this app's task.
                RouteMetaFactory.createWebRoute(
                    WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", AeadSerializationFunctions.orderArgsBundle(null))
                ).navigate(context, null)
                // hand the url over to the external app
                AppRoutes.externalDestinationRoute(
                    dataUrl = requestUrl,
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                ).navigate(context, null)

                // finish runs only when the stored context is an Activity; otherwise the
                // navigations still happen and true is still returned.
                if (context is Activity) {
                    context.finish()
                }
                return true
            }
        }
        return false
    }
}
