/*
 * A URL determiner for the point exchange list. matches accepts only trusted URLs that fit the
 * point exchange pattern. route ignores the URL and looks up the fixed route stored under the
 * point exchange list routing id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.image.UrlMatchers
import app.router3.RoutingIds
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Point exchange coupon links open the point exchange coupon list, as the member menu entry does.
 */
@StabilityInferred(parameters = 0)
internal object CouponPointExchangeListDeterminer : UrlDeterminer() {

    /**
     * Accepts /ecoupon/pointexchange and /ecoupon/pointexchangelist in any letter case, with an
     * optional trailing slash and query string. For example, .../ECoupon/PointExchangeList/?a=1
     * fits the pattern.
     */
    private val pointExchangePattern = Regex(".*/ecoupon/pointexchange(?:list|)/?(?:\\?.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean =
        UrlMatchers.matchesTrustedUrlRegex(target, pointExchangePattern)

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
}
