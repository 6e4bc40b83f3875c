/*
 * Sets a route handler's enter animation to enter_bottom and its exit animation to none_anim.
 */
package com.torlanix.product

import app.route2.ActivityRouteHandler
import app.resource.ids.AnimRes

internal object ActivityTransitionAnimSetter : (ActivityRouteHandler) -> Unit {

    override fun invoke(routeHandler: ActivityRouteHandler) {
        routeHandler.enterAnim = AnimRes.enter_bottom
        routeHandler.exitAnim = AnimRes.none_anim
    }
}
