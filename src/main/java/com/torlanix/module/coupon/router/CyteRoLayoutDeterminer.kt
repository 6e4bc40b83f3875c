/*
 * Turns a layout template whose target type names the CyteRo page into a coupon product route. The
 * layout's targetId is used as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.account.PageType
import app.route.login.AppRoutes
import app.image.ArrayFinder

internal object CyteRoLayoutDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: Any): Boolean {
        val data = target as LayoutTemplateData
        // The target type is compared to PageType names ignoring case, so "cytero" and "CyteRo"
        // both match.
        val type = ArrayFinder.findIgnoreCase(
            data.targetInfo.targetType,
            PageType.values()
        )
        // Only a lookup result of PageType.CyteRo matches. CyteRoList layouts are handled by the
        // list layout determiner.
        return type == PageType.CyteRo
    }

    override fun route(
        context: Context,
        target: Any,
    ): RouteMeta? {
        val data = target as LayoutTemplateData
        // Whitespace is trimmed before parsing, and an empty or non-numeric targetId gives null,
        // so no route is produced.
        return data.targetInfo.targetId.trim().toLongOrNull()
            ?.let { couponId ->
                AppRoutes.couponProductRoute(
                    couponId = couponId.toLong(),
                    slaveId = 0L,
                    from = "arg_from_other"
                )
            }
    }
}
