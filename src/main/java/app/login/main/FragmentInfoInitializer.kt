/*
 * Registers FragmentContainerSetter as a result action on a route's info.
 */
package app.login.main

import app.router3.RouteInfo

object FragmentInfoInitializer : (RouteInfo) -> Unit {

    override fun invoke(info: RouteInfo) {
        info.addResultAction(FragmentContainerSetter)
    }
}
