package app.router3

import com.torlanix.nineyirouter.RouteMeta

/**
 * The overrides are empty; found, lost and interrupted are final, so subclasses can react only to
 * arrival.
 */
open class RouteEventAdapter : RouteCallback {
    final override fun onRouteFound(route: RouteMeta) {
    }

    final override fun onRouteLost(route: RouteMeta) {
    }

    override fun onRouteArrived(route: RouteMeta) {
    }

    final override fun onRouteInterrupted(route: RouteMeta) {
    }
}
