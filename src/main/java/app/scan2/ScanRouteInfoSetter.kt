/*
 * Adds ActivityRequestCodeSetter as a route action to the given route info.
 */
package app.scan2

import app.router3.RouteInfo

object ScanRouteInfoSetter : Function1<RouteInfo, Unit> {
    override fun invoke(info: RouteInfo) {
        info.addRouteAction(ActivityRequestCodeSetter)
    }
}
