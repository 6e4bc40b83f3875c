/*
 * RouteInfo extension that adds the ClearTop action to a route.
 */
package app.login

import app.router3.RouteInfo

val ClearTopRoute: RouteInfo.() -> Unit = {
    addRouteAction(ClearTop)
}
