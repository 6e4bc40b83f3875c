/*
 * Sets a route handler's request code to 9999 when run as a route action.
 */
package app.scan2

import app.route2.ActivityRouteHandler

object ActivityRequestCodeSetter : Function1<ActivityRouteHandler, Unit> {
    override fun invoke(routeHandler: ActivityRouteHandler) {
        routeHandler.requestCode = 9999
    }
}
