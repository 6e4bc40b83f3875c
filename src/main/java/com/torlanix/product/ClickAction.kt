package com.torlanix.product

import app.router3.RouteInfo

// Route setup applied to the route info passed by withInfo.
object ClickAction : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityTransitionAnimSetter)
    }
}
