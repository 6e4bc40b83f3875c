/*
 * Routes gift-related notifications to the collected-coupon list with the Gift coupon type
 * selected, building the route through CouponRouteBuilder.routeForTab.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import app.coupon.CouponPage
import app.order2.NotifyTargetType
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

/**
 * Two target types, MyGiftCyteRo and MyCyteRoGiftTab, both land on the gift tab of the
 * collected-coupon page.
 */
internal object MyGiftCyteRoDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // The when lists both accepted types explicitly; any other result of
        // NotifyTargetType.from, including the types the sibling determiners handle, falls through
        // to false.
        return when (NotifyTargetType.from(target.TargetType)) {
            NotifyTargetType.MyGiftCyteRo,
            NotifyTargetType.MyCyteRoGiftTab -> true
            else -> false
        }
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // A new CouponRouteBuilder is built on each call from the given Context.
        return CouponRouteBuilder(context).routeForTab(
            tab = CouponPage.CollectedCouponList,
            couponType = CouponType.Gift
        )
    }
}
