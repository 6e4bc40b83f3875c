/*
 * Route extras that attach FlagsTransition, which sets intent flags on the activity route.
 */
package app.viewmodel

import app.router3.RouteInfo

val FlagsInfoBlock = fun RouteInfo.() {
    addRouteAction(FlagsTransition)
}
