package app.route.login

import android.os.Bundle
import app.router3.RouteInfo

/**
 * Sets an ExtrasArgsBundle as route args, so the target finds the caller's bundle under "extras".
 */
class ExtrasRouteLambda(
    private val extras: Bundle
) : (RouteInfo) -> Unit {

    /**
     * Sets the route args on the given route info.
     *
     * @param routeInfo the route info
     */
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(ExtrasArgsBundle(extras))
    }
}
