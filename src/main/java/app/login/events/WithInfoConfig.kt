package app.login.events

import app.router3.RouteInfo

/**
 * Registers LoginContentFrameConfig as a result action on each RouteInfo it receives.
 */
object WithInfoConfig : (RouteInfo) -> Unit {

    override fun invoke(info: RouteInfo) {
        info.addResultAction(LoginContentFrameConfig)
    }
}
