package com.torlanix.activity

import app.route2.ActivityRouteHandler

/**
 * Applies the same flag value as ActivityFlagsBlock.
 */
object ActivityFlagsResetBlock : (ActivityRouteHandler) -> Unit {
    override fun invoke(handler: ActivityRouteHandler) {
        // Intent flags: exclude from recents and reorder to front
        handler.setFlags(8519680)
    }
}
