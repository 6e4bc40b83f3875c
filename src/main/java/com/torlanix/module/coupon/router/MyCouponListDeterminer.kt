/*
 * Routes two notification types to the collected coupon list tab, filtered to Store coupons.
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

internal object MyCouponListDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: Any): Boolean {
        // Both MyCouponList and MyCyteRoStoreTab land on the Store filter.
        return NotifyTargetType.from((target as NotifyMessage).TargetType).let {
            // TargetType is converted once inside let and then compared against both values.
            it == NotifyTargetType.MyCouponList || it == NotifyTargetType.MyCyteRoStoreTab
        }
    }

    /**
     * The tab is CollectedCouponList, not the CouponList used by the other list notifications, and
     * message fields are ignored.
     */
    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? = CouponRouteBuilder(context).routeForTab(CouponPage.CollectedCouponList, CouponType.Store)
}
