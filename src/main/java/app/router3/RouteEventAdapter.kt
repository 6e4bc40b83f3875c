package app.router3

import com.torlanix.nineyirouter.RouteMeta

/**
 * The overrides are final and empty, so subclasses cannot react to found, lost or interrupted
 * routes.
 */
open class RouteEventAdapter : RouteCallback {
    final override fun onRouteFound(route: RouteMeta) {
    }

    final override fun onRouteLost(route: RouteMeta) {
    }

    final override fun onRouteArrived(route: RouteMeta) {
    }

    final override fun onRouteInterrupted(route: RouteMeta) {
    }
}
