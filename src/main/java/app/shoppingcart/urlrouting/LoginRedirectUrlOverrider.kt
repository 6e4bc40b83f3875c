/*
 * Handles a WebView request for the login page that points back to the shopping cart, instead of
 * letting the page load. Both the request path and the path of its rt query parameter must fit
 * their patterns. A logged-in user triggers the supplied callback; otherwise the login screen
 * opens with a ShoppingCartV2 route attached. Every match returns true and anything else returns
 * false.
 */
package app.shoppingcart.urlrouting

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import shoppingcart.ui.ResetCartLambda
import app.image.normalizePath
import app.location.AccountGate
import app.route.login.AppRoutes
import app.routing.ShoppingCartV2ArgBinder
import app.webview6.ControllerScope
import app.webview3.WebRequestFilter
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyirouter.NyRouter

class LoginRedirectUrlOverrider(
    context: ShoppingCartV2Activity,
    onAlreadyLogin: ResetCartLambda
) : WebRequestFilter {
    private val context: Context = context
    private val onAlreadyLogin: () -> Unit = onAlreadyLogin

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url
        // A parse failure or a missing rt gives null here, which makes rtHasShoppingRoute below
        // false.
        val rt: Uri? = runCatching { url?.getQueryParameter("rt")?.toUri() }.getOrNull()

        val isLoginUrlMatched = runCatching {
            // matches needs the whole string to fit, so the leading and trailing .* let the
            // segment sit anywhere in it; e.g. path /v2/Login/Index with rt=/ShoppingCart/Index
            // passes both checks, ignoring case.
            val isAppRedirect = url?.path?.matches(Regex(".*(?i)/V2/Login/Index.*", RegexOption.IGNORE_CASE)) == true
            val rtHasShoppingRoute = rt?.path?.normalizePath()?.matches(Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE)) == true
            isAppRedirect && rtHasShoppingRoute
        }.getOrDefault(false)

        if (!isLoginUrlMatched) {
            return false
        }

        // already logged in
        if (AccountGate.hasLoginSession()) {
            onAlreadyLogin.invoke()
        } else {
            // after login, load shopping cart v2
            ShoppingCartV2Arg().let {
                NyRouter.findRouteByPath("com.torlanix.base.router.args.ShoppingCartV2")
                    .apply { applyExtras(ShoppingCartV2ArgBinder(it)) }
            }.also {
                AppRoutes.loginMainRoute(routeMeta = it).navigate(context, null)
            }
        }
        return true
    }
}
