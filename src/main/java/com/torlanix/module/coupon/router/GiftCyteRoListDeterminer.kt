/*
 * Resolves the GiftCyteRoList notification type and answers with a fixed list route without
 * reading the message body.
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
 * Notification with GiftCyteRoList target opens the coupon list filtered to Gift coupons.
 */
internal object GiftCyteRoListDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    /**
     * Only TargetType is read, and the cast fails for any target that is not a NotifyMessage.
     */
    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.GiftCyteRoList

    /**
     * A new CouponRouteBuilder is created on each call from the given context.
     */
    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? = CouponRouteBuilder(context).routeForTab(
        tab = CouponPage.CouponList,
        couponType = CouponType.Gift,
    )
}
