/*
 * Hands ClearTopActivityAction to the given RouteInfo through its addRouteAction call.
 */
package melnolor

import app.router3.RouteInfo

private val ClearTopInfoAction: (RouteInfo) -> Unit = { info ->
    info.addRouteAction(ClearTopActivityAction)
}
