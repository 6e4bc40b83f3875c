/*
 * Sets a route handler's animations so the activity enters with enter_bottom and exits with
 * none_anim.
 */
package product.card.ui

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

object ActivityTransitionSetup : (ActivityRouteHandler) -> Unit {

    override fun invoke(activity: ActivityRouteHandler) {
        activity.enterAnim = AnimRes.enter_bottom
        activity.exitAnim = AnimRes.none_anim
    }
}
