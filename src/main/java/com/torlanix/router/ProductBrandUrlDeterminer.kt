/*
 * Turns /v2/Brand links into either a brand sale page or the brand list. matches accepts the bare
 * /v2/Brand as well as anything below it. When a brand name follows, route reads the sort mode and
 * shop category from the query to build the sale page argument; otherwise it opens the brand list.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.image.UrlMatchers
import app.image.toLowerCaseLocale
import app.router.routes.ContentRedirectRoutes
import app.routing.RouteMetaFactory
import androidx.core.os.bundleOf
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.utils.SortModeParser
import router2.getMatchedGroup

object ProductBrandUrlDeterminer : UrlDeterminer() {

    private val pattern = Regex(""".*/v2/Brand(/.*|)""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target as String
        return UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        val url = target as String
        // The name group takes non-whitespace up to the first '?'. So .../v2/Brand/abc?x=1 gives
        // "abc", while .../v2/Brand and .../v2/Brand/ give null and lead to the brand list.
        val brandName = Regex(""".*/v2/Brand/(?<name>[\d\S&&[^?]]+)(?:.*|)""", RegexOption.IGNORE_CASE)
            .toPattern().matcher(url).let { matcher ->
                matcher.getMatchedGroup("name")
            }

        return if (brandName != null) {
            // Lower-casing and turning "&amp;" into "&" lets HTML-escaped links still yield their
            // query parameters.
            val decodedUrl = url.toLowerCaseLocale()
                .replace("&amp;", "&")
            val categorySortMode = SortModeParser.parseCategorySortMode(decodedUrl)

            // The parameter name must be lower-cased too, because decodedUrl is already lower case
            // and "shopCategoryId" would otherwise not be found. A missing or non-numeric value
            // leaves categoryId null.
            val categoryId = Uri.parse(decodedUrl.lowercase())
                ?.getQueryParameter("shopCategoryId".lowercase())
                ?.toIntOrNull()

            // brandName comes from the original URL, so it keeps its case even though the query
            // values are read from a lower-cased copy.
            val brandArg = BrandSalePageArg(
                brandId = brandName,
                sortMode = categorySortMode?.orderType,
                categoryId = categoryId,
            )

            RouteMetaFactory.brandSalePageRoute(brandArg)
        } else {
            ContentRedirectRoutes.openContentRedirect(
                key = "com.torlanix.base.router.args.brands.BrandListFragment",
                bundle = bundleOf("shopId" to ConfigManager.getShopId()),
            )
        }
    }
}
