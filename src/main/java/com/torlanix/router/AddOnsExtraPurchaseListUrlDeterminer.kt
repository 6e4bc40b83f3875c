/*
 * Routes a trusted add-ons extra purchase list URL to its web screen. It reads the numeric sale
 * page id from the path and passes it, together with the whole URL, to RouteMetaFactory.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import java.net.URL
import router2.getMatchedGroup
import app.routing.RouteMetaFactory
import app.image.UrlMatchers

object AddOnsExtraPurchaseListUrlDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/AddOnsSalePage/ExtraPurchaseList/(?<id>\\d+)(?:/.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = urlPattern.toPattern().matcher(URL(target).path)
        // The id must parse as an Int, so a digit run too long for Int gives null and no route.
        // The parsed value is turned back into a string, so "007" becomes "7".
        val id = matcher.getMatchedGroup("id")?.toIntOrNull() ?: return null
        return RouteMetaFactory.addOnsExtraPurchaseListWebRoute(
            AddOnsExtraPurchaseListWebArgs(
                salePageId = id.toString(),
                url = target
            )
        )
    }

    override fun matches(target: String): Boolean = UrlMatchers.isTrustedUrl(target) &&
        UrlDeterminers.matchesPath(target, urlPattern)
}
