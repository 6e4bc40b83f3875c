/*
 * Opens a coupon detail page from a GiftCyteRo notification, using CustomField1 as the coupon id
 * and tagging the source as a gift coupon link.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.order2.NotifyTargetType
import app.route.login.AppRoutes

internal object GiftCouponDetailDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: Any): Boolean =
        NotifyTargetType.from((target as NotifyMessage).TargetType) == NotifyTargetType.GiftCyteRo

    override fun route(
        context: Context,
        target: Any,
    ): RouteMeta? {
        val message = target as NotifyMessage
        // Unlike the custom-detail notification, no coupon center flag is checked here. Blank or
        // non-numeric text gives null.
        return message.CustomField1.trim().toLongOrNull()?.let { couponId ->
            AppRoutes.couponDetailRoute(
                couponId = couponId.toLong(),
                slaveId = 0L,
                from = "arg_from_gift_coupon_link"
            )
        }
    }
}
