package app.routing

import app.router3.RouteInfo

/**
 * Adds a FragmentIndexSetter result action (container id = value) each time it is invoked on a
 * RouteInfo.
 */
class RouteInfoIntArg(val value: Int) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(FragmentIndexSetter(value))
    }
}
