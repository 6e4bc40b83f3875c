/*
 * Maps the member-code coupon-list referral link to the coupon list tab with the All filter.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

@StabilityInferred(parameters = 0)
internal object CyteRoListRefUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern has no capture groups, so any URL ending in ".../ref/CODE/ecouponlist" in any
     * case, with or without a trailing slash, gets the same route.
     */
    val couponListRefPattern = Regex(
        ".*(?:/v2/official|)/ref/" + ConfigManager.getOuterMemberCode() + "/ecouponlist/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(target as String, couponListRefPattern)
    }

    /**
     * The URL is not read here; only the context is passed to CouponArgs.
     */
    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs.createArgs(context)
        .routeForTab(
            tab = CouponPage.CouponList,
            couponType = CouponType.All,
        )
}
