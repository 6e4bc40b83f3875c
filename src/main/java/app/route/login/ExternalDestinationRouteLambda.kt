package app.route.login

import android.os.Bundle
import app.router3.RouteInfo

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs]
 */
class ExternalDestinationRouteLambda(
    private val dataUrl: String,
    private val flags: Int,
    private val requestCode: Int,
    private val action: String,
    private val extras: Bundle?
) : (RouteInfo) -> Unit {

    /**
     * Sets the route args on the given route info.
     *
     * @param routeInfo the route info
     */
    override fun invoke(routeInfo: RouteInfo) {
        // Wraps the values in a lazy bundle factory, so the bundle is built when the route is
        // resolved, not when this lambda is made.
        routeInfo.setRouteArgs(
            ExternalDestinationArgsBundle(
                dataUrl = dataUrl,
                flags = flags,
                requestCode = requestCode,
                action = action,
                extras = extras
            )
        )
    }
}
