/*
 * Sends trusted URLs whose text contains /v2/official to the app homepage instead of handling them
 * in the cart.
 */
package app.shoppingcart.urlrouting

import android.webkit.WebResourceRequest
import app.image.UrlMatchers
import app.navigation3.PageRoutes
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope

class OfficialPageUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val targetPage = Regex(".*(/v2/official).*", RegexOption.IGNORE_CASE)
        if (!UrlMatchers.isTrustedUrl(url) || !targetPage.matches(url)) return false
        PageRoutes.navigateHomepage(context)
        return true
    }
}
