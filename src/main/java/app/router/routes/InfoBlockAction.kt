/*
 * Adds an optional activity-handler block to a RouteInfo as a route action; null adds nothing.
 */
package app.router.routes

import app.route2.ActivityRouteHandler
import app.router3.RouteInfo

class InfoBlockAction(
    private val block: ((ActivityRouteHandler) -> Unit)?,
) : (RouteInfo) -> Unit {

    override fun invoke(withInfo: RouteInfo) {
        block?.let {
            withInfo.addRouteAction(it)
        }
    }
}
