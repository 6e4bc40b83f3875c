/*
 * Creates the class named by the route through its no-argument constructor, gives it the route's
 * args, runs onEnter, and then reports arrival through the interceptor.
 */
package app.router3

import android.content.Context
import app.route2.RouteHandler
import com.torlanix.nineyirouter.RouteMeta

class RouteDestinationLauncher : RouteHandler {
    override fun navigate(route: RouteMeta, context: Context, interceptor: RouteInterceptorCaller) {
        (Class.forName(route.name).newInstance() as RouteDestination).apply {
            arguments = route.args
            onEnter(context)
        }
        (interceptor)(route)
    }
}
