/*
 * Holds the three layout determiners that CouponRouteModule appends after the URL and notification
 * determiners.
 */
package com.torlanix.module.coupon.router

import com.torlanix.data.model.layout.LayoutTemplateData
import determiner.RouteDeterminer

object LayoutDeterminers {
    val layoutDeterminers: List<RouteDeterminer<*>> = listOf(
        CyteRoListLayoutDeterminer,
        CyteRoLayoutDeterminer,
        CouponLayoutDeterminer,
    )
}
