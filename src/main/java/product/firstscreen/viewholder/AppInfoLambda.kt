/*
 * Route extra that adds the right-entry transition to a RouteInfo.
 */
package product.firstscreen.viewholder

import app.router3.RouteInfo

internal val AppInfoLambda = { it: RouteInfo ->
    it.addRouteAction(EnterRightTransitionLambda)
}
