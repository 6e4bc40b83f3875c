/*
 * RouteInfo setup that appends a StartWithMainInterceptor to the route's pending interceptors.
 */
package router

import app.router3.RouteInfo
import com.torlanix.base.router.StartWithMainInterceptor
import com.torlanix.nineyirouter.airport.RouteInterceptor

internal val StartWithMainConfig: RouteInfo.() -> Unit = {
    pendingRoutes.addAll(arrayOf<RouteInterceptor>(StartWithMainInterceptor()))
}
