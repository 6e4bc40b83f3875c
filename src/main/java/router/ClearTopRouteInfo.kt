/*
 * RouteInfo setup that registers ClearTopFlagSetter as a route action.
 */
package router

import app.router3.RouteInfo

internal val ClearTopRouteInfo: RouteInfo.() -> Unit = {
    addRouteAction(ClearTopFlagSetter)
}
