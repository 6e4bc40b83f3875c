/*
 * Route extra that adds the bottom-entry transition to a RouteInfo.
 */
package product.firstscreen.viewholder

import app.router3.RouteInfo

internal val AppInfoLambda2 = { it: RouteInfo ->
    it.addRouteAction(EnterBottomTransitionLambda)
}
