/*
 * Route setup that adds the content-frame fragment configuration as a result action.
 */
package login.phoneverify

import app.router3.RouteInfo

object ContentFrameRoute : ((RouteInfo) -> Unit) {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(ContentFrameFragmentInfo)
    }
}
