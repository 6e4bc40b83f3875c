/*
 * A route-result action that points a fragment route handler's container at the login content
 * frame.
 */
package app.login.main

import app.promotion.ViewIds
import app.route2.FragmentRouteHandler

object FragmentContainerSetter : (FragmentRouteHandler) -> Unit {

    override fun invoke(fragmentRouteHandler: FragmentRouteHandler) {
        fragmentRouteHandler.containerId = ViewIds.id_login_conetnt_frame
    }
}
