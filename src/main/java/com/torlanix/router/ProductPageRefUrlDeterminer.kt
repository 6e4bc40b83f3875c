package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ProductPageRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.getMatchedGroup
import java.net.URL

object ProductPageRefUrlDeterminer : UrlDeterminer() {

    /**
     * The id group allows digits only; the code routes handle other values.
     */
    private val pattern = Regex(
        ".*(?:/v2/official|)/ref/${ConfigManager.getDefaultShopId()}/salepage/(?<id>\\d+)/?",
        RegexOption.IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        val url = target as String
        return UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target as String
        // An id too large for Int becomes null, so no route is returned. Only the URL path is
        // matched, as in matches, so a query does not stop the match.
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
