/*
 * Sets one fixed integer flag value on the given activity route handler.
 */
package app.quasatra.ui

import app.route2.ActivityRouteHandler

val applyActivityFlags: (ActivityRouteHandler) -> Unit = { activity ->
    activity.setFlags(
        8519680,
    )
}
