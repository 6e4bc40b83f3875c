package app.route.login

import app.router3.RouteInfo

/**
 * A custom action which will be passed to route as extra to pass route args to the target route.
 */
class RouteWithInfoPathLambda(private val path: String) : (RouteInfo) -> Unit {

    /**
     * Sets the route args on the given route info.
     *
     * @param routeInfo the route info
     */
    override fun invoke(routeInfo: RouteInfo) {
        // The path is wrapped in a SocialSignInRegisterBundle and applied when the route info is
        // built.
        routeInfo.setRouteArgs(
            SocialSignInRegisterBundle(path)
        )
    }
}
