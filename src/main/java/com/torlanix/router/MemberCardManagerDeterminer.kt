/*
 * Routes trusted URLs whose path fits "/v2/MembershipCard", with an optional trailing slash, to
 * the member card manager screen. This only happens while ConfigManager.isMemberFlagTwo() is true,
 * and the route carries the hasCarrierCode value read at routing time.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.routing.RouteMetaFactory
import app.image.UrlMatchers

object MemberCardManagerDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/v2/MembershipCard/?".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String) = UrlMatchers.isTrustedUrl(target) &&
        UrlDeterminers.matchesPath(target, urlPattern) &&
        ConfigManager.isMemberFlagTwo()

    override fun route(context: Context, target: String): RouteMeta {
        val showCustomerCode = ConfigManager.hasCarrierCode()
        return RouteMetaFactory.memberCardManagerActivityRoute(
            MemberCardManagerActivityArgs(
                hasCarrierCode = showCustomerCode
            )
        )
    }
}
