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
 * Notification with CyteRoList target opens the coupon list filtered to Discount coupons, unlike
 * the layout and ref-URL list routes, which use All.
 */
internal object CyteRoListDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.CyteRoList

    /**
     * The message content is not read; every matching notification opens the same tab.
     */
    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? = CouponRouteBuilder(context).routeForTab(
        tab = CouponPage.CouponList,
        couponType = CouponType.Discount,
    )
}
