/*
 * Defaults for route registration: no middlewares, no destinations and no XML resource; subclasses
 * override the getters they need.
 */
package app.router3

import androidx.annotation.XmlRes
import determiner.RouteDeterminer

open class RouteProvider {
    open val middlewares: List<RouteDeterminer<*>> get() = emptyList()
    open val destinations: List<RouteStored> get() = emptyList()

    @get:XmlRes open val xmlResId: Int? get() = null
}
