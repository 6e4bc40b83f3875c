/*
 * Adds the shared forget-card back-stack setup as a result action on any route it is applied to.
 */
package quanelor

import app.router3.RouteInfo

class ForgetMemberCardRouteInfo : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(ForgetMemberCardFragmentConfig.instance)
    }

    companion object {
        val instance by lazy { ForgetMemberCardRouteInfo() }
    }
}
