/*
 * Lists the route destinations for one package. Each read asks NyRouter to build a fresh route
 * group from the package name and MainRouteRegistrar.
 */
package app.router2

import app.router3.RouteProvider
import app.router3.RouteStored
import app.routing.MainRouteRegistrar
import com.torlanix.nineyirouter.NyRouter

class PackageRoutes(private val packageName: String) : RouteProvider() {
    override val destinations: List<RouteStored>
        get() = NyRouter.buildRouteGroup(packageName, MainRouteRegistrar)
}
