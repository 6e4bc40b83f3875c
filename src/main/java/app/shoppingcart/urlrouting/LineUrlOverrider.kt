/*
 * Forwards URLs that begin with the scheme configured for ThirdPartyApp.Line to an external
 * destination route. The cart stays open and no order list is opened.
 */
package app.shoppingcart.urlrouting

import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.ThirdPartyApp
import app.route.login.AppRoutes
import app.webview3.WebRequestFilter
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

class LineUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val scheme = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.Line)?.urlScheme
        if (scheme == null || !url.startsWith(scheme, ignoreCase = true)) return false
        AppRoutes.externalDestinationRoute(
            url,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            20,
            Intent.ACTION_VIEW,
        ).navigateWithCallback(context, null)
        return true
    }
}
