/*
 * Routes trusted newest-sale-page URLs to the TelreMexFragment through a content redirect, with
 * fixed arguments: category 0 of kind Shop and the order type of SalePageOrder.n.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.SalePageOrder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.image.ShopKind
import common.isTrustedUrl
import app.router.routes.ContentRedirectRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將最新商品的 URL 轉換成路由。
 */
object NewestTelreMexUrlDeterminer : UrlDeterminer() {
    /**
     * Matches newestsalepage in any case, alone or followed by a slash and more, e.g.
     * /NewestSalePage/ or /newestsalepage/abc.
     */
    private val newestSalePagePattern = Regex(".*/newestsalepage(/.*|)", IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(newestSalePagePattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // Nothing from the URL reaches the bundle, so every matching URL opens the same listing.
        return ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.TelreMexFragment",
            bundle = TelreMexFragmentArgs(
                categoryId = 0,
                categoryType = ShopKind.Shop,
                orderBy = SalePageOrder.n.orderType,
            ).toBundle()
        )
    }
}
