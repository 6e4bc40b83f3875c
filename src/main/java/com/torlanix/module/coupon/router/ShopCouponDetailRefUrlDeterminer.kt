package com.torlanix.module.coupon.router

import android.content.Context
import app.image.UrlMatchers
import app.route.login.AppRoutes
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router2.MatcherGroups

/**
 * The coupon ref URL format should be like following example:
 * - https://{storeDomain}/ref/{refPath}/coupon/123/
 *
 * With trailing slash is optional.
 */
object ShopCouponDetailRefUrlDeterminer : UrlDeterminer() {
    /**
     * Built once on first access, so the ref path (the outer member code) is fixed for the life of the
     * process.
     */
    val pattern = run {
        val refUrl = ConfigManager.getOuterMemberCode()
        // The optional "/v2/official" prefix and case-insensitive matching let both URL forms
        // match; the id must be digits only.
        val reg = """.*(?:/v2/official|)/ref/$refUrl/coupon/(?<couponId>\d+)/?"""
        Regex(reg, RegexOption.IGNORE_CASE)
    }

    override fun matches(target: String): Boolean {
        return UrlMatchers.matchesTrustedUrlRegex(
            rawUrlString = target,
            regex = pattern,
        )
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = pattern.toPattern().matcher(target)
        // A missing group falls back to "0"; a digit run too long for a Long makes toLong throw.
        val couponId = MatcherGroups.getMatchedGroup(matcher, "couponId") ?: "0"
        val isPreview = false
        return AppRoutes.shopCouponDetailRoute(
            couponId = couponId.toLong(),
            isTakeDirect = isPreview
        )
    }
}
