/*
 * Route action that sets the bottom enter animation and the none exit animation.
 */
package router

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

internal val BottomAnimationConfig: ActivityRouteHandler.() -> Unit = {
    enterAnim = AnimRes.enter_bottom
    exitAnim = AnimRes.none_anim
}
