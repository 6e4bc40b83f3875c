package app.route3

class DeterminerService {
    /**
     * Plain ArrayLists are not thread-safe and keep insertion order.
     */
    val routes = ArrayList<Route>()
    val interceptors = ArrayList<RouteInterceptor>()

}
