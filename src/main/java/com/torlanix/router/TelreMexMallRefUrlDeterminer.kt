/*
 * Opens the sale page category fragment as a mall category for trusted mallsalepagecategory ref
 * links, taking the category id from the path. route runs the regex on the link again to read the
 * id.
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
 * RouteBuilder: mallsalepagecategory ref
 */
object TelreMexMallRefUrlDeterminer : UrlDeterminer() {

    private val regex =
        (".*(?:/v2/official|)/ref/" +
                "${ConfigManager.refCode()}" +
                "/mallsalepagecategory/(?<id>\\d+)/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) =
        isTrustedUrl(target) &&
                target.matchesPath(regex)

    /**
     * toIntOrNull turns an id too large for Int into null, so route returns null instead of
     * throwing. With ref code ABC, /ref/ABC/mallsalepagecategory/12 gives categoryId 12, and the
     * other arguments keep their defaults.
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
                        categoryType = ShopKind.Mall
                    ).toBundle()
                )
            }
}
