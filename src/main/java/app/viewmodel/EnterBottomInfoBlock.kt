/*
 * Route extras that attach EnterBottomTransition; the coupon dialog applies them before opening
 * login.
 */
package app.viewmodel

import app.router3.RouteInfo

val EnterBottomInfoBlock = fun RouteInfo.() {
    addRouteAction(EnterBottomTransition)
}
