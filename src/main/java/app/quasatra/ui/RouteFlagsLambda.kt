/*
 * Registers applyActivityFlags as a route action on the given route.
 */
package app.quasatra.ui

import app.router3.RouteInfo

val applyRouteFlags: (RouteInfo) -> Unit = { route ->
    route.addRouteAction(applyActivityFlags)
}
