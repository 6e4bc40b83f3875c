/*
 * Handles one notification target type and opens a fixed list tab. No message field other than
 * TargetType affects the result.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import app.coupon.CouponPage
import determiner.RouteDeterminer
import app.order2.NotifyTargetType

/**
 * Notification with FreeShippingCyteRoList target opens the coupon list filtered to Shipping
 * coupons.
 */
internal object FreeShippingCouponListDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    /**
     * The cast assumes a NotifyMessage, and TargetType is resolved through NotifyTargetType.from
     * before the comparison.
     */
    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.FreeShippingCyteRoList

    /**
     * Every matching notification gets the same route, built from a new CouponRouteBuilder for the
     * given context on each call.
     */
    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? = CouponRouteBuilder(context).routeForTab(
        tab = CouponPage.CouponList,
        couponType = CouponType.Shipping,
    )
}
