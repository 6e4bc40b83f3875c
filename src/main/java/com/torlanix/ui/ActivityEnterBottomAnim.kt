package com.torlanix.ui

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

/**
 *  Activity transition that enters from the bottom with no exit animation.
 */

object ActivityEnterBottomAnim : (ActivityRouteHandler) -> Unit {
    /**
     * Sets only the animation resources on the handler. Applying them is left to the handler.
     */
    override fun invoke(handler: ActivityRouteHandler) {
        handler.enterAnim = AnimRes.enter_bottom
        handler.exitAnim = AnimRes.none_anim
    }
}
