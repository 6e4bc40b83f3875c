/*
 * Calling this reports arrival to the callback, and does nothing when the callback is null.
 */
package app.router3

import com.torlanix.nineyirouter.RouteMeta

class RouteInterceptorCaller(private val interceptor: RouteCallback?): (RouteMeta) -> Unit {
    override fun invoke(it: RouteMeta) {
       interceptor?.onRouteArrived(it)
    }
}
