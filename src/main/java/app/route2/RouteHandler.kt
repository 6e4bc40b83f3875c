/*
 * Common navigation contract implemented by the activity and fragment route handlers.
 */
package app.route2

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RouteInterceptorCaller

interface RouteHandler {
    fun navigate(route: RouteMeta, context: Context, callback: RouteInterceptorCaller)
}
