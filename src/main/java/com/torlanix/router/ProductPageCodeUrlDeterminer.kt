/*
 * Sends /salepage/index/{code} links to a hidden product page opened by code, passing the
 * hasShoppingCartReferrer result as isShoppingCart. route repeats the path extraction from
 * matches, so both see the same code, and it returns null if no code is found.
 */
package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ProductPageRoutes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.getMatchedGroup
import java.net.URL

object ProductPageCodeUrlDeterminer : UrlDeterminer() {
    private val pattern = Regex(""".*/salepage/index/(?<code>[\d\S&&[^/?]]+)(?:/.*|)""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target as String
        return if (UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)) {
            val productId = pattern.toPattern().matcher(URL(url).path).run {
                getMatchedGroup("code")
            }

            // Codes that parse as an Int, such as "12345", are refused here and fit
            // ProductPageUrlDeterminer's digits-only id pattern. "abc123" is taken here, and so is
            // "99999999999", which overflows Int.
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
