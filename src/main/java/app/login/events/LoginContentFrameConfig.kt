/*
 * Route configuration function that sets a FragmentRouteHandler's container id to the login
 * content frame.
 */
package app.login.events

import app.promotion.ViewIds
import app.route2.FragmentRouteHandler

internal object LoginContentFrameConfig : (FragmentRouteHandler) -> Unit {

    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId = ViewIds.id_login_conetnt_frame
    }
}
