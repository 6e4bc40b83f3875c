/*
 * Maps trusted regularorder ref links for the configured ref code to the regular order web route;
 * the URL only selects the route and carries no arguments.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.WebRoutes

/**
 * RouteBuilder: regularorder ref
 */
object RegularOrderRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once, when the object is first used, so the ref code is read at that moment; an
     * optional /v2/official prefix and trailing slash are accepted.
     */
    private val regex =
        (".*(?:/v2/official|)/ref/" +
                "${ConfigManager.refCode()}" +
                "/regularorder/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) =
        isTrustedUrl(target) &&
                target.matchesPath(regex)

    override fun route(context: Context, target: String) =
        WebRoutes.webRouteFromKey("com.torlanix.base.router.args.RegularOrderFragment")
}
