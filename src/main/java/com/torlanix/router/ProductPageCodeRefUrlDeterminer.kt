/*
 * Sends /ref/{default shop id}/salepage/{code} links, with or without a /v2/official prefix, to a
 * hidden product page opened by code. matches claims only codes that do not parse as an Int. route
 * pulls the code from the URL path again and passes the hasShoppingCartReferrer result as
 * isShoppingCart.
 */
package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ProductPageRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.getMatchedGroup
import java.net.URL

object ProductPageCodeRefUrlDeterminer : UrlDeterminer() {

    /**
     * The code group stops at a slash or '?'. The default shop id is fixed when the object is
     * first used.
     */
    private val pattern = Regex(
        ".*(?:/v2/official|)/ref/${ConfigManager.getDefaultShopId()}/salepage/(?<code>[\\d\\S&&[^/?]]+)/?",
        RegexOption.IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        val url = target as String
        return if (UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)) {
            // Matching only the URL path keeps the query out of the code.
            val productId = pattern.toPattern().matcher(URL(url).path).run {
                getMatchedGroup("code")
            }

            // Numeric codes such as "12345" are refused here. One too large for Int, such as
            // "99999999999", still counts as a code.
            return productId != null && productId.toIntOrNull() == null
        } else {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target as String
        val productId = pattern.toPattern().matcher(URL(url).path).run {
            getMatchedGroup("code")
        }

        val hasShoppingCartReferrer = hasShoppingCartReferrer(url)

        return productId?.let {
            ProductPageRoutes.hiddenProductPageRoute(
                code = it,
                isShoppingCart = hasShoppingCartReferrer,
            )
        }
    }
}
