/*
 * Opens a coupon detail page for notifications of the CyteRoCustom target type, taking the coupon
 * id from the message's CustomField1. route gives a result only while the new coupon center is
 * enabled.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.route.login.AppRoutes

internal object CyteRoCustomDetailDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.CyteRoCustom

    override fun route(
        context: Context,
        target: Any
    ): RouteMeta? {
        val message = target as NotifyMessage
        // The flag is checked before parsing, so a disabled coupon center yields null even for a
        // valid id.
        if (CouponCenterConfig(context).isNewCouponCenterEnable.not()) return null
        // Blank or non-numeric text yields null, while " 42 " trims to coupon 42.
        return message.CustomField1.trim().toLongOrNull()?.let { couponId ->
            AppRoutes.couponDetailRoute(
                couponId = couponId.toLong(),
                slaveId = 0L,
                from = "arg_from_cytero_custom"
            )
        }
    }
}
