/*
 * Route callback that adds the shared ClearTopActivityLambda action to a RouteInfo; use the single
 * companion instance.
 */
package app.debugmenu

import app.router3.RouteInfo

internal class ActivityInfoClearTopActivityLambda : Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ClearTopActivityLambda.clearTopInstance)
    }

    companion object {
        val instance = ActivityInfoClearTopActivityLambda()
    }
}
