/*
 * A function object applied to an ActivityRouteHandler. Callers share the single companion
 * instance.
 */
package app.category

import app.route2.ActivityRouteHandler
import android.content.Intent

/**
 * Sets FLAG_ACTIVITY_CLEAR_TOP on the activity route.
 */
class ClearTopFlagSetter : (ActivityRouteHandler) -> Unit {
    override fun invoke(extra: ActivityRouteHandler) {
        extra.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        @JvmStatic
        val instance = ClearTopFlagSetter()
    }
}
