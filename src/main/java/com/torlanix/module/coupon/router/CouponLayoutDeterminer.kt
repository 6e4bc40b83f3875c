package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.account.PageType
import app.route.login.AppRoutes
import app.image.ArrayFinder

/**
 * Layout-template route to one shop coupon's detail page, keyed by targetInfo.targetId.
 */
internal object CouponLayoutDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: Any): Boolean {
        val data = target as LayoutTemplateData
        val type = ArrayFinder.findIgnoreCase(
            data.targetInfo.targetType,
            PageType.values()
        )
        return type == PageType.Coupon
    }

    override fun route(
        context: Context,
        target: Any,
    ): RouteMeta? {
        val data = target as LayoutTemplateData
        // A non-numeric targetId gives null instead of a route to coupon 0; layout links open the
        // coupon itself, never taking it directly.
        return data.targetInfo.targetId.trim().toLongOrNull()
            ?.let { couponId ->
                AppRoutes.shopCouponDetailRoute(
                    couponId = couponId,
                    isTakeDirect = false
                )
            }
    }
}
