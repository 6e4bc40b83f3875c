/*
 * Routes built with this get ActivityFlagsBlock added as a route action.
 */
package com.torlanix.activity

import app.router3.RouteInfo

object WithInfoBlock : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addRouteAction(
            ActivityFlagsBlock
        )
    }
}
