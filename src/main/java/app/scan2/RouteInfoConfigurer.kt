/*
 * Route setup that adds StandardScanResultRequestCodeSetter as an action to any route info it is
 * given.
 */
package app.scan2

import app.router3.RouteInfo

object RouteInfoConfigurer : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(StandardScanResultRequestCodeSetter)
    }
}
