package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

@StabilityInferred(parameters = 0)
internal object CyteRoListUrlDeterminer : UrlDeterminer() {

    /**
     * The optional subTab group takes the word after "/cytero/list", so "/cytero/list/gift"
     * captures "gift" and a bare "/cytero/list" captures an empty string.
     */
    private val couponListPattern = Regex(".*/ecoupon/list(?:/|)(?<subTab>\\w+|).*", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean =
        UrlMatchers.matchesTrustedUrlRegex(target as String, couponListPattern)

    /**
     * The same pattern is passed on so the sub-tab is read from the URL instead of being fixed.
     */
    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs
        .createArgs(context)
        .routeForUrl(
            mainTab = CouponPage.CouponList,
            regex = couponListPattern,
            targetUrl = target as String,
        )
}
