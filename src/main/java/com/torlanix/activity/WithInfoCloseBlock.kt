/*
 * Routes built with this get ActivityFlagsResetBlock added as a route action.
 */
package com.torlanix.activity

import app.router3.RouteInfo

object WithInfoCloseBlock : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addRouteAction(
            ActivityFlagsResetBlock
        )
    }
}
