package app.route.login

import app.router3.RouteInfo

/**
 * An action which will be passed to route as extra to pass routeArgs to target route
 * [com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs]
 */
class ForceResetPasswordRouteLambda(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val shopId: Int
) : (RouteInfo) -> Unit {

    /**
     * Sets the route args on the given route info.
     *
     * @param routeInfo the route info
     */
    override fun invoke(routeInfo: RouteInfo) {
        // Fields are copied one to one into the bundle factory, which builds the bundle when the
        // router runs it.
        routeInfo.setRouteArgs(
            ForceResetPasswordArgsBundle(
                countryCode = countryCode,
                countryProfileId = countryProfileId,
                phoneNumber = phoneNumber,
                shopId = shopId
            )
        )
    }
}
