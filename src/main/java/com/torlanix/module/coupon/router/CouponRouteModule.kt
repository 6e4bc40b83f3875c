/*
 * Supplies the coupon module's routing to the router: destinations come from
 * NyRouter.buildRouteGroup with CouponRouteRegistrar, and middlewares join the URL, notification
 * and layout determiners in that order. The routing XML resource is also supplied, and each getter
 * builds its result anew on every read.
 */
package com.torlanix.module.coupon.router

import res.XmlResources
import app.router3.RouteProvider
import app.router3.RouteStored
import app.routing.CouponRouteRegistrar
import com.torlanix.nineyirouter.NyRouter
import determiner.RouteDeterminer

class CouponRouteModule(val packageName: String) : RouteProvider() {
    @Suppress("UNCHECKED_CAST")
    override val destinations: List<RouteStored>
        get() = NyRouter.buildRouteGroup(packageName, CouponRouteRegistrar) as List<RouteStored>

    override val middlewares: List<RouteDeterminer<*>>
        get() = mutableListOf<RouteDeterminer<*>>().apply {
            addAll(UrlDeterminers.urlDeterminers)
            addAll(NotifyMessageDeterminers.notifyMessageDeterminers)
            addAll(LayoutDeterminers.layoutDeterminers)
        }

    override val xmlResId: Int?
        get() = XmlResources.routing_coupon
}
