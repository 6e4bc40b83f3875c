package app.router.routes

import android.os.Bundle
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/**
 * key and bundle are wrapped in WebActivityArgs for the web view content route.
 */
fun webRoute(bundle: Bundle, key: String): RouteMeta {
    val action = RouteMetaFactory.webViewContentActivityRoute(WebActivityArgs(key, bundle))
    return action
}

/**
 * Uses a new empty Bundle.
 */
fun webRouteFromKey(key: String): RouteMeta = webRoute(Bundle(), key)
