package com.torlanix.module.coupon.router

import android.content.Context
import app.order2.NotifyTargetType
import app.route.login.AppRoutes
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

/**
 * CyteRo notifications open the coupon's product page for the coupon id in CustomField1.
 */
internal object CouponProductDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.CyteRo
    }

    /**
     * A blank or non-numeric CustomField1 gives null, so no route.
     */
    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        return target.CustomField1.trim().toLongOrNull()?.let { couponId ->
            AppRoutes.couponProductRoute(
                couponId = couponId,
                slaveId = 0L,
                from = "arg_from_other",
            )
        }
    }
}
