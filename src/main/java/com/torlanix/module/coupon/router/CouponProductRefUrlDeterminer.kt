/*
 * Routes referral links that carry the outer member code and a numeric coupon id to the coupon
 * product page. matches and route use the same pattern, so route reads its id from the same
 * pattern that matches checked.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.MatcherGroups
import app.route.login.AppRoutes
import app.image.UrlMatchers

@StabilityInferred(parameters = 0)
internal object CouponProductRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built once when the object initializes, so the member code is read only once.
     * ".../ref/CODE/ecoupon/123/" matches in any case and gives couponId 123.
     */
    val couponRefPattern = Regex(
        ".*(?:/v2/official|)/ref/" + ConfigManager.getOuterMemberCode() + "/ecoupon/(?<couponId>\\d+)/?",
        RegexOption.IGNORE_CASE
    )

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(target as String, couponRefPattern)
    }

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? {
        val matcher = couponRefPattern.toPattern().matcher(target as String)
        // If the group is missing, the id falls back to "0" and the route points at coupon id 0.
        val couponId = MatcherGroups.getMatchedGroup(matcher, "couponId") ?: "0"
        val from = "arg_from_other"

        return AppRoutes.couponProductRoute(
            couponId = couponId.toLong(),
            slaveId = 0L,
            from = from,
        )
    }
}
