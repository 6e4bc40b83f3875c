/*
 * Route action that gives the RouteInfo a lambda building a Bundle with the non-null token string
 * under the key token.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.putArgIn

class TokenRouteAction(
    private val token: String
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            Bundle().apply {
                putArgIn(String::class.java, this@apply, token, "token")
            }
        }
    }
}
