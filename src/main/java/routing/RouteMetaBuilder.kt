package routing

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the route registered under a path, carrying the given route arguments.
 */
object RouteMetaBuilder {
    /**
     * [path] must equal a registered route path; [args] become the route's arguments.
     */
    @JvmStatic
    fun build(path: String, args: Bundle): RouteMeta {
        val routeMeta = NyRouter.findRouteByPath(path)
        routeMeta.applyExtras { routeArgs = args }
        return routeMeta
    }
}
