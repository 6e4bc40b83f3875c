package app.router.determiner

import com.torlanix.nineyirouter.service.UrlDeterminer
import determiner.RouteDeterminer

/**
 * The route determiners registered by the route providers at start-up (NyApp adds each
 * provider's middlewares through NyRouterEngine.addRouteDeterminers), kept in registration order.
 */
class DeterminerService {
    /** URL determiners, asked in order by NyRouter.findRouteByPath for a path with no route key. */
    val determiners = ArrayList<UrlDeterminer>()

    /** Determiners of other targets (notify messages, layout data), picked by their target class. */
    val typeDeterminers = ArrayList<RouteDeterminer<*>>()
}
