package app.routing

import app.router3.RouteInfo

/**
 * Adds an IntArgRouteInfo result action carrying the given value each time it is invoked on a
 * RouteInfo.
 */
class RouteInfoIntArg(val value: Int) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(IntArgRouteInfo(value))
    }
}
