/*
 * Holds mutable, initially empty lists of route metadata and route interceptors.
 */
package app.route3

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class DeterminerService {
    val routes = ArrayList<RouteMeta>()
    val interceptors = ArrayList<RouteInterceptor>()

}
