/*
 * Copies a fixed route map into the supplied atlas and replaces entries that have equal keys.
 */
package app.router3

import app.router.RouteMapConsumer

class RouteMapSource(private val destinations: Map<String, RouteStored>) : RouteMapConsumer {
    override fun accept(atlas: HashMap<String, RouteStored>) {
        atlas.putAll(destinations)
    }
}
