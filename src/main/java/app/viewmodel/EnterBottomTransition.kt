/*
 * Sets enter_bottom as the enter animation and none_anim as the exit animation on the activity
 * route handler.
 */
package app.viewmodel

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

val EnterBottomTransition = fun ActivityRouteHandler.() {
    enterAnim = AnimRes.enter_bottom
    exitAnim = app.startup3.R.anim.none_anim
}
