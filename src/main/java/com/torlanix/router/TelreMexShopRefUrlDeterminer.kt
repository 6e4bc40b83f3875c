/*
 * Opens the sale page category fragment as a shop category for trusted shopsalepagecategory ref
 * links, mirroring TelreMexMallRefUrlDeterminer except for the path segment and the shop kind.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.image.ShopKind
import common.isTrustedUrl
import router2.getMatchedGroup as matchGroupOrNull
import routes.openContentRedirect

/**
 * RouteBuilder: shopsalepagecategory ref
 * <p>
 * shopsalepagecategory ＜官網＞商品分類頁
 */
object TelreMexShopRefUrlDeterminer : UrlDeterminer() {

    /**
     * Accepts an optional /v2/official prefix and trailing slash around /ref/<ref
     * code>/shopsalepagecategory/<digits>, and captures the digits as id.
     */
    private val regex =
        (".*(?:/v2/official|)/ref/" +
                "${ConfigManager.refCode()}" +
                "/shopsalepagecategory/(?<id>\\d+)/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) =
        isTrustedUrl(target) &&
                target.matchesPath(regex)

    /**
     * An id beyond Int range makes toIntOrNull return null, and route then returns null. With ref
     * code ABC, /ref/ABC/shopsalepagecategory/7 yields categoryId 7.
     */
    override fun route(context: Context, target: String) =
        regex.toPattern().matcher(target)
            .matchGroupOrNull("id")
            ?.toIntOrNull()
            ?.let { id ->
                openContentRedirect(
                    fragmentClassName = "com.torlanix.base.router.args.TelreMexFragment",
                    arguments = TelreMexFragmentArgs(
                        categoryId = id,
                        categoryType = ShopKind.Shop
                    ).toBundle()
                )
            }
}
