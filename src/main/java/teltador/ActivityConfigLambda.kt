/*
 * Route action that sets intent flags so the target activity stays out of recents and an existing
 * instance is brought to the front instead of being recreated.
 */
package teltador

import android.content.Intent

import app.route2.ActivityRouteHandler

object ActivityConfigLambda : Function1<ActivityRouteHandler, Unit> {
    override fun invoke(activityRouteHandler: ActivityRouteHandler) {
        activityRouteHandler.setFlags(
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )
    }
}
