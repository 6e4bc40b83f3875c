/*
 * Gives an activity the enter_bottom enter animation and the none_anim exit animation.
 */
package app.quasatra.ui

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

val activityEnterBottomTransition: (ActivityRouteHandler) -> Unit = { activity ->
    activity.enterAnim = AnimRes.enter_bottom
    activity.exitAnim = AnimRes.none_anim
}
