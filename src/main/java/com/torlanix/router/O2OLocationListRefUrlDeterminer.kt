/*
 * Sends /ref/{default shop id}/locationlist links to the O2O location list. matches needs both the
 * UrlMatchers check and the path match to pass, and route ignores the URL and opens the list for
 * the default shop id.
 */
package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Matches `/ref/{shopId}/locationlist/` and opens the O2O location list. */
object O2OLocationListRefUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern is built once, when the object is first used, so only the default shop id of
     * that moment matches. With id 123, .../ref/123/locationlist/ and
     * .../v2/official/ref/123/locationlist match, but .../ref/456/locationlist does not.
     */
    private val pattern = Regex(
        ".*(?:/v2/official|)/ref/${ConfigManager.getDefaultShopId()}/locationlist/?",
        RegexOption.IGNORE_CASE,
    )

    override fun matches(target: String): Boolean {
        val url = target as String
        return UrlMatchers.isTrustedUrl(url) && UrlDeterminers.matchesPath(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta =
        ContentRedirectRoutes.openContentRedirect(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            bundle = O2OLocationListFragmentArgs(ConfigManager.getDefaultShopId()).toBundle(),
        )
}
