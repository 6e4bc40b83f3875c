/*
 * Sets a route handler's enterAnim to AnimRes.enter_bottom and exitAnim to AnimRes.none_anim when
 * invoked.
 */
package app.productcard3

import app.resource.ids.AnimRes
import app.route2.ActivityRouteHandler

object ActivityTransitionSetter : (ActivityRouteHandler) -> Unit {
    override fun invoke(routeHandler: ActivityRouteHandler) {
        routeHandler.enterAnim = AnimRes.enter_bottom
        routeHandler.exitAnim = AnimRes.none_anim
    }
}
