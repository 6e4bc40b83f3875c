/*
 * Maps coupon detail URLs to the shop coupon detail page; route runs the pattern again to pull out
 * couponId.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import app.image.UrlMatchers
import app.route.login.AppRoutes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.MatcherGroups

object ShopCouponDetailUrlDeterminer : UrlDeterminer() {
    // Example
    // https://{storeDomain}/coupon/detail/123/
    val pattern = Regex(""".*/coupon/detail/(?<couponId>\d+)(?:/.*|)""", RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = pattern.toPattern().matcher(target)
        // For ".../coupon/detail/123/abc" the group is "123" and couponId is 123. If no group
        // comes back, "0" is used, and a digit run beyond the Long range makes toLong throw.
        val couponId = MatcherGroups.getMatchedGroup(matcher, "couponId") ?: "0"
        val isPreview = false
        return AppRoutes.shopCouponDetailRoute(
            couponId = couponId.toLong(),
            isTakeDirect = isPreview
        )
    }

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(
            rawUrlString = target,
            regex = pattern,
        )
    }
}
