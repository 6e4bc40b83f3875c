package com.torlanix.activity

import app.route2.ActivityRouteHandler

/**
 * Sets the launch flags on the routed activity intent.
 */
object ActivityFlagsBlock : (ActivityRouteHandler) -> Unit {
    override fun invoke(handler: ActivityRouteHandler) {
        // Intent flags: exclude from recents and reorder to front
        handler.setFlags(8519680)
    }
}
