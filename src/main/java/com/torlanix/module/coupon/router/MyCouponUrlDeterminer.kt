/*
 * Routes "/ecoupon/myecoupon" links to the collected coupon list, passing both the URL and its
 * pattern on to routeForUrl.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

@StabilityInferred(parameters = 0)
internal object MyCouponUrlDeterminer : UrlDeterminer() {

    /**
     * The subTab group takes the word after "myecoupon", so "/cytero/myecoupon/store" gives
     * "store" and an empty match is allowed.
     */
    private val myCouponPattern = Regex(".*/ecoupon/myecoupon(?:/|)(?<subTab>\\w+|).*", RegexOption.IGNORE_CASE)

    /**
     * Accepts any URL the shared pattern matches, with or without a subTab.
     */
    override fun matches(target: String): Boolean =
        UrlMatchers.matchesTrustedUrlRegex(target as String, myCouponPattern)

    /**
     * This passes the same regex that matches uses, so changing its groups also changes what
     * routeForUrl receives. Because the slash is optional, "/ecoupon/myecouponstore" yields subTab
     * "store" just as "/ecoupon/myecoupon/store" does.
     */
    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs
        .createArgs(context)
        .routeForUrl(
            mainTab = CouponPage.CollectedCouponList,
            regex = myCouponPattern,
            targetUrl = target as String,
        )
}
