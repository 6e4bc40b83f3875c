/*
 * Adds ActivityTransitionSetup as an action on the given route.
 */
package product.card.ui

import app.router3.RouteInfo

object WithInfoSetup : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityTransitionSetup)
    }
}
