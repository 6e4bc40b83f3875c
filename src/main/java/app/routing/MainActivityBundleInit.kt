/*
 * Puts the instantDestination RouteMeta from MainActivityArgs into a new Bundle and makes that
 * Bundle the route's arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn

class MainActivityBundleInit(val args: MainActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        putArgIn(RouteMeta::class.java, bundle, args.instantDestination, "instantDestination")
        // Assignment replaces, rather than merges, any routeArgs set earlier on this RouteInfo.
        routeInfo.routeArgs = bundle
    }
}
