/*
 * Sets the route handler's enter animation to slide from the bottom and its exit animation to
 * none.
 */
package com.torlanix.activity

import app.route2.ActivityRouteHandler
import app.resource.ids.AnimRes

object ActivityAnimBlock : (ActivityRouteHandler) -> Unit {
    override fun invoke(handler: ActivityRouteHandler) {
        handler.run {
            enterAnim = AnimRes.enter_bottom
            exitAnim = AnimRes.none_anim
        }
    }
}
