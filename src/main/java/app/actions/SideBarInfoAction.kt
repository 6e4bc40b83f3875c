/*
 * Route extra that adds ActivityFlagAction, which sets the launched activity's flags.
 */
package app.actions

import app.router3.RouteInfo

object SideBarInfoAction : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ActivityFlagAction)
    }
}
