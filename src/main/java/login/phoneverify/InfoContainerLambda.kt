package login.phoneverify

import app.router3.RouteInfo

class InfoContainerLambda(private val containerId: Int) {
    operator fun invoke(req: RouteInfo) {
        // The cast throws ClassCastException if the routed result does not implement
        // IShowInfoContainer.
        req.addResultAction {
            it as IShowInfoContainer
            it.setContainerId(containerId)
        }
    }
}
