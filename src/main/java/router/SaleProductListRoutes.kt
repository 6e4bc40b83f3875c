package router

import com.torlanix.MainActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Routes into the sale product lists.
 */
object SaleProductListRoutes {
    /** The main screen, whose first tab lists the shop's sale pages. */
    @JvmStatic
    fun mainTabRoute(): RouteMeta = NyRouter.findRouteByPath(MainActivity::class.java.name)
}
