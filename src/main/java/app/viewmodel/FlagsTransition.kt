/*
 * Applies a fixed intent flags value to the activity route handler.
 */
package app.viewmodel

import app.route2.ActivityRouteHandler

val FlagsTransition = fun ActivityRouteHandler.() {
    setFlags(8519680)
}
