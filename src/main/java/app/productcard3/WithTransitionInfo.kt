/*
 * Adds ActivityTransitionSetter as a route action on the given route info.
 */
package app.productcard3

import app.router3.RouteInfo

object WithTransitionInfo : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityTransitionSetter)
    }
}
