/*
 * Route action that writes width into the handler's enterAnim and height into its exitAnim.
 */
package app.router.routes

import app.route2.ActivityRouteHandler

class ActivityDimensionsAction(
    private val width: Int,
    private val height: Int,
) : (ActivityRouteHandler) -> Unit {

    override fun invoke(activity: ActivityRouteHandler) {
        activity.enterAnim = width
        activity.exitAnim = height
    }
}
