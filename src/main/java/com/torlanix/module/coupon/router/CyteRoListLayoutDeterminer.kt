/*
 * Sends layout templates whose target type names the CyteRoList page to the coupon list tab. The
 * page lookup is the same as in the single-coupon layout determiner but compares against
 * CyteRoList.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import app.coupon.CouponPage
import determiner.RouteDeterminer
import app.account.PageType
import app.image.ArrayFinder

internal object CyteRoListLayoutDeterminer : RouteDeterminer<Any>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: Any): Boolean {
        val data = target as LayoutTemplateData
        val type = ArrayFinder.findIgnoreCase(
            data.targetInfo.targetType,
            PageType.values()
        )
        return type == PageType.CyteRoList
    }

    /**
     * The layout's target id is ignored, and every match gets the CouponList tab with the All
     * filter from CouponRouteBuilder.
     */
    override fun route(
        context: Context,
        target: Any,
    ): RouteMeta? = CouponRouteBuilder(context).routeForTab(
        tab = CouponPage.CouponList,
        couponType = CouponType.All,
    )
}
