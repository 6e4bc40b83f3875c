/*
 * Sets the right-entry enter animation and no exit animation on an activity route handler.
 */
package product.firstscreen.viewholder

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

internal val EnterRightTransitionLambda = { it: ActivityRouteHandler ->
    it.enterAnim = AnimRes.enter_right
    it.exitAnim = AnimRes.none_anim
}
