/*
 * Points a fragment route at the login content frame by setting its container ID, through one
 * shared instance.
 */
package app.login4

import app.promotion.ViewIds
import app.route2.FragmentRouteHandler

class LoginContentFrameConfigurator : Function1<FragmentRouteHandler, Unit> {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.containerId =
            ViewIds.id_login_conetnt_frame
    }
    companion object {
        @JvmStatic
        val instance: Function1<FragmentRouteHandler, Unit> = LoginContentFrameConfigurator()
    }
}
