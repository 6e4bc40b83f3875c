/*
 * Callable that writes its fixed container id into any FragmentRouteHandler it is given.
 */
package com.torlanix.nineyirouter

import app.route2.FragmentRouteHandler

internal class ContentIdAction(private val containerId: Int) : (FragmentRouteHandler) -> Unit {
    override fun invoke(info: FragmentRouteHandler) {
        info.containerId = containerId
    }
}
