/*
 * Forwards the arrived route to the optional callback. With a null callback, arrival does nothing.
 */
package coupon.dialog

import app.router3.RouteEventAdapter
import com.torlanix.nineyirouter.RouteMeta

class RouteCallback(val callback: ((RouteMeta) -> Unit)?) : RouteEventAdapter() {
    override fun onRouteArrived(route: RouteMeta) {
        callback?.invoke(route)
    }
}
