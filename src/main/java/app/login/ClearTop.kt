/*
 * Route handler action that passes FLAG_ACTIVITY_CLEAR_TOP to setFlags.
 */
package app.login

import android.content.Intent
import app.route2.ActivityRouteHandler

val ClearTop: ActivityRouteHandler.() -> Unit = {
    setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
    )
}
