/*
 * Route callback that adds the shared ClearTopIntentLambda action to a RouteInfo; use the single
 * companion instance.
 */
package app.debugmenu

import app.router3.RouteInfo

internal class ActivityInfoClearTopLambda : Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addRouteAction(ClearTopIntentLambda.clearTopInstance)
    }

    companion object {
        val instance = ActivityInfoClearTopLambda()
    }
}
