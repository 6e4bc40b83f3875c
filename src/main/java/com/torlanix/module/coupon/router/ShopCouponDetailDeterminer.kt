/*
 * Routes Coupon notifications to the shop coupon detail page, reading the coupon id from
 * CustomField1.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import app.order2.NotifyTargetType
import app.route.login.AppRoutes
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass

internal object ShopCouponDetailDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return when (NotifyTargetType.from(target.TargetType)) {
            NotifyTargetType.Coupon -> true
            else -> false
        }
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val customField1 = target.CustomField1
        // The field is trimmed and parsed as a Long: " 123 " gives couponId 123, while an empty or
        // non-numeric value gives null, and then no route is returned.
        val id = customField1.trim().toString().let {
            it.toLongOrNull()
        }
        return id?.let {
            // isTakeDirect is always false here.
            val isPreview = false
            AppRoutes.shopCouponDetailRoute(
                couponId = it.toLong(),
                isTakeDirect = isPreview
            )
        }
    }
}
