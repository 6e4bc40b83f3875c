/*
 * Callable that adds a ContentIdAction carrying its container id as a result action on a
 * RouteInfo.
 */
package com.torlanix.nineyirouter

import app.router3.RouteInfo

internal class ContentIdInfoAction(private val containerId: Int) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addResultAction(ContentIdAction(containerId))
    }
}
