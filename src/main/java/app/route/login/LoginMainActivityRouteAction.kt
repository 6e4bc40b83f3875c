/*
 * Route action that hands the RouteInfo a lambda building the login main screen's Bundle from
 * seven values, including route metadata and an optional extras Bundle.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginMainActivityRouteAction(
    private val routeMeta: RouteMeta?,
    private val countryCode: String?,
    private val aliasCode: String?,
    private val extras: Bundle?,
    private val phoneNumber: String?,
    private val verifyType: String?,
    private val isOpenFlow: Boolean
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            // Unlike its sibling actions, this one gets its Bundle from the args object's own
            // buildBundle rather than from putArgIn calls.
            LoginMainActivityArgs(
                routeMeta,
                countryCode,
                aliasCode,
                extras,
                phoneNumber,
                verifyType,
                isOpenFlow
            ).buildBundle()
        }
    }
}
