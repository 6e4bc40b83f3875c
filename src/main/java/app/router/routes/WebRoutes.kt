package app.router.routes

import android.os.Bundle
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/**
 * key and bundle are wrapped in WebActivityArgs for the web view content route.
 */
fun webRoute(bundle: Bundle, key: String): RouteMeta {
    return RouteMetaFactory.webViewContentActivityRoute(WebActivityArgs(key, bundle))
}

/**
 * Uses a new empty Bundle.
 */
fun webRouteFromKey(key: String): RouteMeta = webRoute(Bundle(), key)

/**
 * Static entry point to the web route builders above; every form opens the web view content
 * activity hosting the page registered under key, with bundle as its arguments.
 */
object WebRoutes {
    @JvmStatic
    fun webRoute(bundle: Bundle, key: String): RouteMeta = app.router.routes.webRoute(bundle, key)

    @JvmStatic
    fun routeWithArgs(bundle: Bundle, key: String): RouteMeta = webRoute(bundle, key)

    @JvmStatic
    fun routeOf(bundle: Bundle, key: String): RouteMeta = webRoute(bundle, key)

    @JvmStatic
    fun from(bundle: Bundle, key: String): RouteMeta = webRoute(bundle, key)

    @JvmStatic
    fun fragmentRoute(bundle: Bundle, key: String): RouteMeta = webRoute(bundle, key)

    @JvmStatic
    fun webRouteFromKey(key: String): RouteMeta = app.router.routes.webRouteFromKey(key)

    @JvmStatic
    fun fromName(key: String): RouteMeta = webRouteFromKey(key)
}
