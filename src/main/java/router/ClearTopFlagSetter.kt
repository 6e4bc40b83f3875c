/*
 * Route action that sets FLAG_ACTIVITY_CLEAR_TOP on the activity route handler.
 */
package router

import android.content.Intent
import app.route2.ActivityRouteHandler

internal object ClearTopFlagSetter : (ActivityRouteHandler) -> Unit {
    override fun invoke(handler: ActivityRouteHandler) {
        handler.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
