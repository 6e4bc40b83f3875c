package app.route.login

import app.router3.RouteInfo

/**
 * An action which will be passed to route as extra to pass the main tab and sub tab as routeArgs.
 */
class MainTabRouteLambda(
    private val mainTab: String,
    private val subTab: String
) : (RouteInfo) -> Unit {

    /**
     * Sets the route args on the given route info.
     *
     * @param routeInfo the route info
     */
    override fun invoke(routeInfo: RouteInfo) {
        // The bundle is only built when the router calls it, not when this lambda is made.
        routeInfo.setRouteArgs(
            MainTabArgsBundle(
                mainTab = mainTab,
                subTab = subTab
            )
        )
    }
}
