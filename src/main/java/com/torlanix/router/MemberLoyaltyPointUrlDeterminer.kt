/*
 * Sends trusted URLs whose path contains "/loyaltypoint/index" in any case, optionally followed by
 * a slash and more, to the member loyalty point route. Nothing from the URL is passed along.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.routing.RouteMetaFactory
import app.image.UrlMatchers

object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/loyaltypoint/index(/.*|)".toRegex(RegexOption.IGNORE_CASE)
    override fun matches(target: String) =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        return RouteMetaFactory.memberLoyaltyPointRoute()
    }
}
