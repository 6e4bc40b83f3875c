/*
 * Builds a new argument bundle for a route: the parent's default args go in first, and the route's
 * own args then overwrite any matching keys.
 */
package app.router3

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

class RouteInfoBundleLambda(
    private val meta: RouteMeta
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.routeArgs =
            Bundle().apply {
                meta.parentTransInfo?.defaultArgs?.let { putAll(it) }
                putAll(meta.args)
            }
    }
}
