package com.torlanix.module.coupon.router

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.coupon.CouponPage
import app.image.UrlMatchers

/**
 * Shop coupon list links ("/coupon/list") open the coupon center list on the store coupons, as the
 * CouponList notification does.
 */
@StabilityInferred(parameters = 0)
internal object CouponListUrlDeterminer : UrlDeterminer() {

    private val shopCouponListPattern = Regex(".*/coupon/list/?(?:\\?.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean =
        UrlMatchers.matchesTrustedUrlRegex(target, shopCouponListPattern)

    override fun route(
        context: Context,
        target: String
    ): RouteMeta? = CouponArgs.createArgs(context)
        .routeForTab(
            tab = CouponPage.CouponList,
            couponType = CouponType.Store,
        )
}
