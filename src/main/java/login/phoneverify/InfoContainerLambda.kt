package login.phoneverify

import app.router3.RouteInfo

class InfoContainerLambda(private val containerId: Int) {
    operator fun invoke(req: RouteInfo) {
        // The routed fragment is placed in the container with this id.
        req.addResultAction {
            this.containerId = this@InfoContainerLambda.containerId
        }
    }
}
