/*
 * Routes CouponList notifications to the coupon center list with the Store coupon type selected.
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

internal object StoreCouponListDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.CouponList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Unlike the collected-coupon determiners, this opens CouponPage.CouponList. The message
        // is read only for its TargetType in matches, never in route, and a new builder is made on
        // each call.
        return CouponRouteBuilder(context).routeForTab(
            tab = CouponPage.CouponList,
            couponType = CouponType.Store
        )
    }
}
