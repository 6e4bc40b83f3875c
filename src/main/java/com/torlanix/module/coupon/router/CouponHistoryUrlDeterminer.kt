package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

/**
 * Coupon history links ("ecouponhistory", the history main tab of the coupon center); the sub-tab
 * is read from the URL like the list and collected links.
 */
@StabilityInferred(parameters = 0)
internal object CouponHistoryUrlDeterminer : UrlDeterminer() {

    private val couponHistoryPattern = Regex(".*/ecoupon/ecouponhistory(?:/|)(?<subTab>\\w+|).*", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean =
        UrlMatchers.matchesTrustedUrlRegex(target, couponHistoryPattern)

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs
        .createArgs(context)
        .routeForUrl(
            mainTab = CouponPage.CouponHistory,
            regex = couponHistoryPattern,
            targetUrl = target,
        )
}
