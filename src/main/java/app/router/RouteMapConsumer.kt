/*
 * Receives the registry's mutable route map, keyed by each route's key.
 */
package app.router

import app.router3.RouteStored

fun interface RouteMapConsumer {
    fun accept(routeMap: HashMap<String, RouteStored>)
}
