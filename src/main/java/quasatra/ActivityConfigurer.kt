/*
 * Route action that keeps the launched activity out of recents and brings an existing instance to
 * the front.
 */
package quasatra

import android.content.Intent
import app.route2.ActivityRouteHandler

object ActivityConfigurer : (ActivityRouteHandler) -> Unit {

    override fun invoke(routeHandler: ActivityRouteHandler) {
        routeHandler.setFlags(
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )
    }
}
