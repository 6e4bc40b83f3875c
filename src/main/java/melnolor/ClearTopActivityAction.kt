/*
 * Route action that sets FLAG_ACTIVITY_CLEAR_TOP on whatever ActivityRouteHandler it receives.
 */
package melnolor

import android.content.Intent
import app.route2.ActivityRouteHandler

val ClearTopActivityAction: (ActivityRouteHandler) -> Unit = { routeHandler ->
    routeHandler.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
