/*
 * Registers the bottom-entry transition as a route action on a route.
 */
package app.quasatra.ui

import app.router3.RouteInfo

val applyEnterBottomAnim: (RouteInfo) -> Unit = { route ->
    route.addRouteAction(activityEnterBottomTransition)
}
