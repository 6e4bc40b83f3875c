/*
 * When invoked, adds a FragmentIdBinder built from the held Int as a result action.
 */
package app.routing

import app.router3.RouteInfo

class RouteInfoBlock(private val info: Int) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.addResultAction(FragmentIdBinder(info))
    }
}
