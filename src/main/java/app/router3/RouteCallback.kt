package app.router3

import com.torlanix.nineyirouter.RouteMeta

/**
 * This callback is used to notify the caller about the status of the routing.
 * It can be registered in the RouteInfo request to a specified router target.
 */
interface RouteCallback {
    /**
     * Reports routing progress: target found, target lost, arrival, or interruption.
     */
    fun onRouteFound(routeMeta: RouteMeta)
    fun onRouteLost(routeMeta: RouteMeta)
    fun onRouteArrived(routeMeta: RouteMeta)
    fun onRouteInterrupted(routeMeta: RouteMeta)
}
