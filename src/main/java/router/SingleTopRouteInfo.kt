/*
 * RouteInfo setup that registers SingleTopFlagSetter as a route action.
 */
package router

import app.router3.RouteInfo

internal val SingleTopRouteInfo: RouteInfo.() -> Unit = {
    addRouteAction(SingleTopFlagSetter)
}
