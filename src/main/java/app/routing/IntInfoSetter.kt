/*
 * Instead of setting containerId at once, adds a result action to the RouteInfo that sets its
 * receiver's containerId to index when it runs.
 */
package app.routing

import app.router3.RouteInfo

class IntInfoSetter(private val index: Int) : Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction {
            this.containerId = index
        }
    }

}
