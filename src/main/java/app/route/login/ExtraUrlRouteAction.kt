/*
 * Route action that, when invoked with a RouteInfo, hands it a lambda building a Bundle that holds
 * one string under the key extraUrl.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.putArgIn

class ExtraUrlRouteAction(
    private val extraUrl: String
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            Bundle().apply {
                putArgIn(String::class.java, this@apply, extraUrl, "extraUrl")
            }
        }
    }
}
