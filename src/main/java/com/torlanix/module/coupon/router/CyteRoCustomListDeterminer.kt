/*
 * Opens the coupon list for a store named in a CyteRoCustomList notification, gated by the new
 * coupon center flag. The route comes from RouteMetaFactory with the CyteRoCustom coupon type.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import app.coupon.CouponPage
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.routing.RouteMetaFactory

internal object CyteRoCustomListDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.CyteRoCustomList

    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? {
        val message = target as NotifyMessage
        // Returns null while the new coupon center is disabled, without reading CustomField1.
        if (CouponCenterConfig(context).isNewCouponCenterEnable.not()) return null
        // Here CustomField1 holds a store id, not a coupon id, and text that does not parse gives
        // null.
        return message.CustomField1.trim().toLongOrNull()?.let { storeId ->
            RouteMetaFactory.couponMainActivityV2Route(
                CouponMainActivityV2Arg(CouponPage.CouponList, CouponType.CyteRoCustom, storeId)
            )
        }
    }
}
