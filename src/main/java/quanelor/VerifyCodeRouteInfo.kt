/*
 * Adds the shared verify-code back-stack setup as a result action on any route it is applied to.
 */
package quanelor

import app.router3.RouteInfo

class VerifyCodeRouteInfo : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(VerifyCodeFragmentConfig.instance)
    }

    companion object {
        val instance by lazy {
            VerifyCodeRouteInfo()
        }
    }
}
