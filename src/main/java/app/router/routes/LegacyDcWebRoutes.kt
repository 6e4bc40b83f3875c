/*
 * Builds the route to the legacy web activity. The url, an optional title and an embedded flag go
 * into LegacyDcWebArgs, which are bound to the route found by path. LegacyDcWebRoutes re-exposes
 * both builders as static methods.
 */
package app.router.routes

import app.route.login.AppRoutes
import app.routing.LegacyDcWebBundleInit
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Short form: no title, and isEmbedded is false.
 */
fun AppRoutes.legacyDcWebRoute(url: String): RouteMeta = legacyDcWebRouteFull(url, null, false)

/**
 * isEmbedded may be null; it is passed through as given.
 */
fun AppRoutes.legacyDcWebRouteFull(url: String, title: String?, isEmbedded: Boolean?): RouteMeta {
    val args = LegacyDcWebArgs(url, title, isEmbedded)
    val route = NyRouter.findRouteByPath("com.torlanix.base.router.args.LegacyDcWeb")
    route.applyExtras(LegacyDcWebBundleInit(args))
    return route
}

/**
 * Static entry point to the legacy web route builders above.
 */
object LegacyDcWebRoutes {
    @JvmStatic
    fun legacyDcWebRoute(url: String): RouteMeta = AppRoutes.legacyDcWebRoute(url)

    @JvmStatic
    fun legacyDcWebRouteFull(url: String, title: String?, isEmbedded: Boolean?): RouteMeta =
        AppRoutes.legacyDcWebRouteFull(url, title, isEmbedded)
}
