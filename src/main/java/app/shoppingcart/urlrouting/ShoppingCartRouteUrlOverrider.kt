/*
 * Routes non-cart URLs to app screens and leaves cart index pages alone. Other URLs try the string
 * route finder first and the module registry second, and navigate with the first route found.
 */
package app.shoppingcart.urlrouting

import android.webkit.WebResourceRequest
import app.image.StringUtils
import app.modules.ModuleHolder
import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview6.ControllerScope
import router.findRoute

/**
 * Shopping cart index URLs are not overridden. Any other URL is opened through the matching
 * route, if one is found.
 */
class ShoppingCartRouteUrlOverrider(private val context: ShoppingCartV2Activity) : WebRequestFilter {

    /**
     * The patterns are lower-case and are matched against a lower-cased path, which makes the test
     * case-insensitive.
     */
    private val shoppingCartPaths = listOf(
        ".*/shoppingcart/index.*",
    )

    override fun shouldOverrideUrl(controller: ControllerScope, request: WebResourceRequest?): Boolean {
        if (isShoppingCartRoute(request)) return false
        val resolvedByRouter = request?.url?.toString()?.findRoute()
        if (resolvedByRouter != null) {
            resolvedByRouter.navigate(context)
            return true
        }
        // A null registry yields a null route, so the URL is left unhandled and false is returned.
        val resolved = ModuleHolder.registry?.resolveUrlRoute(request?.url?.toString() ?: "")
        return if (resolved != null) {
            resolved.navigate(context)
            true
        } else {
            false
        }
    }

    private fun isShoppingCartRoute(request: WebResourceRequest?): Boolean {
        for (pathfrag in shoppingCartPaths) {
            // A null request or path skips every pattern, so such a request never counts as a cart
            // route.
            val path = request?.url?.path ?: continue
            val normalizedPath = StringUtils.toLowerCase(path)
            // Only the path is matched, never the query. "/M/ShoppingCart/Index2" lower-cases to a
            // string the trailing .* accepts.
            if (normalizedPath != null && Regex(pathfrag).matches(normalizedPath)) return true
        }
        return false
    }
}
