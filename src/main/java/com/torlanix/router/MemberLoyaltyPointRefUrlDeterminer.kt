/*
 * Sends trusted URLs whose path has "/ref/<refCode>/loyaltypoint", optionally after
 * "/v2/official", to the member loyalty point route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.routing.RouteMetaFactory
import app.image.UrlMatchers

object MemberLoyaltyPointRefUrlDeterminer : UrlDeterminer() {
    /**
     * The ref code is read from ConfigManager once, when the object is initialized, and is
     * inserted into the pattern text as is.
     */
    private val urlPattern = ".*(?:/v2/official|)/ref/${ConfigManager.refCode()}/loyaltypoint".toRegex(RegexOption.IGNORE_CASE)
    override fun matches(target: String) =
        UrlMatchers.isTrustedUrl(target) && UrlDeterminers.matchesPath(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        return RouteMetaFactory.memberLoyaltyPointRoute()
    }
}
