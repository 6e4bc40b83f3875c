/*
 * Adds an ActivityDimensionsAction with width and height to a RouteInfo, so they reach the
 * handler.
 */
package app.router.routes

import app.router3.RouteInfo

class ActivityDimensionsWrapper(
    private val width: Int,
    private val height: Int,
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        withInfo.addRouteAction(ActivityDimensionsAction(width, height))
    }
}
