/*
 * Routes MyCyteRoCustom notifications to the collected-coupon page, filtered to one custom coupon
 * type, but only while the new coupon center is enabled.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import app.coupon.CouponPage
import app.order2.NotifyTargetType
import app.routing.RouteMetaFactory
import com.torlanix.base.config.CouponCenterConfig
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

internal object MyCyteRoCustomDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyCyteRoCustom
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val config = CouponCenterConfig(context)
        // With the new coupon center off, this determiner yields no route, even for a matching
        // message.
        if (!config.isNewCouponCenterEnable) {
            return null
        } else {
            val customField1 = target.CustomField1
            // CustomField1 carries the custom type id: " 42 " trims to 42 and becomes customTypeId
            // 42, while an empty or non-numeric value such as "abc" parses to null, so no route is
            // built.
            return customField1.trim().toString().toLongOrNull()?.let {
                val longValue = it.toLong()
                RouteMetaFactory.couponMainActivityV2Route(
                    CouponMainActivityV2Arg(
                        tab = CouponPage.CollectedCouponList,
                        couponType = CouponType.CyteRoCustom,
                        customTypeId = longValue
                    )
                )
            }
        }
    }
}
