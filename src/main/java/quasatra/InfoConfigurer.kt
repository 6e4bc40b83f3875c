/*
 * Route setup that adds the ActivityConfigurer launch-flag action to the route.
 */
package quasatra

import app.router3.RouteInfo

object InfoConfigurer : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityConfigurer)
    }
}
