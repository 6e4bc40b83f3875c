/*
 * Sends trusted myaccount locationBooks URLs to the saved-address web fragment, which is built
 * from its key alone with no arguments.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import common.isTrustedUrl
import app.router.routes.WebRoutes
import kotlin.text.RegexOption.IGNORE_CASE

/**
 * 將我的常用通訊地址的 URL 轉換成路由。
 */
object MyLocationBooksUrlDeterminer : UrlDeterminer() {
    /**
     * Allows the page itself, in any case and with at most one trailing slash; the pattern has no
     * room for a further segment.
     */
    private val locationBooksPattern =
        Regex(pattern = ".*/myaccount/locationBooks(/|)", option = IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return isTrustedUrl(target) && target.matchesPath(locationBooksPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return WebRoutes.webRouteFromKey("com.torlanix.base.router.args.MyLocationBooksFragment")
    }
}
