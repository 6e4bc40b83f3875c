/*
 * Sends /storelist/{digits} links to the O2O location list for the default shop id; route never
 * reads the number in the URL.
 */
package com.torlanix.router

import android.content.Context
import app.image.UrlMatchers
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Matches `/storelist/{id}` URLs and opens the O2O location list. */
object O2OLocationListUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing group allows either nothing or a slash and more after the digits, so
     * /storelist/12 and /storelist/12/x fit but /storelist/abc does not.
     */
    private val pattern = Regex(""".*/storelist/\d+(/.*|)""", RegexOption.IGNORE_CASE)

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
