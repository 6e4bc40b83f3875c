/*
 * Adds ActivityConfigLambda as a route action, so the route applies its activity flags when used.
 */
package teltador

import app.router3.RouteInfo

object WithInfoLambda : Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityConfigLambda)
    }
}
