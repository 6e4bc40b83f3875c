/*
 * Supplies the base routing XML resource and middleware determiners for external browser,
 * third-party and phone-call URLs to the route provider.
 */
package router

import determiner.RouteDeterminer
import app.resource.ids.RoutingIds
import app.router3.RouteProvider
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer

class RouterConfig : RouteProvider() {

    override val xmlResId: Int
        get() = RoutingIds.routing_base

    /**
     * The getter builds a new list with new determiner instances on each read.
     */
    override val middlewares: List<RouteDeterminer<*>>
        get() = arrayListOf(
            ExternalBrowserUrlDeterminer(),
            ThirdPartyUrlDeterminer(),
            PhoneCallUrlDeterminer()
        )
}
