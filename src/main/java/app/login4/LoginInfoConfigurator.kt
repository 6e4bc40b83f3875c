/*
 * Adds the login content frame configurator as a result action on a route, through one shared
 * instance.
 */
package app.login4

import app.router3.RouteInfo

class LoginInfoConfigurator : Function1<RouteInfo, Unit> {
    override fun invoke(info: RouteInfo) {
        info.addResultAction(LoginContentFrameConfigurator.instance)
    }
    companion object {
        @JvmStatic
        val instance: Function1<RouteInfo, Unit> = LoginInfoConfigurator()
    }
}
