/*
 * Sends /salepage/index/{digits} links to the product page opened by numeric id, passing the
 * hasShoppingCartReferrer result as isShoppingCart.
 */
package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ProductPageRoutes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.getMatchedGroup
import java.net.URL

object ProductPageUrlDeterminer : UrlDeterminer() {
    private val pattern = Regex(""".*/salepage/index/(?<id>\d+)(?:/.*|)""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target as String
        return UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target as String
        // The id is read from the path only, so the query cannot leak into it. Digits too large
        // for Int, such as 99999999999, become null, and route then returns no route.
        val productId = pattern.toPattern().matcher(URL(url).path).run {
            getMatchedGroup("id")
        }?.toIntOrNull()

        val hasShoppingCartReferrer = hasShoppingCartReferrer(url)

        return productId?.let {
            ProductPageRoutes.productPageRouteById(
                id = it,
                isShoppingCart = hasShoppingCartReferrer,
            )
        }
    }
}
