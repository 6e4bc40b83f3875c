/*
 * Route action that passes Android's FLAG_ACTIVITY_CLEAR_TOP to the handler's setFlags;
 * clearTopInstance is the shared copy that ActivityInfoClearTopActivityLambda adds.
 */
package app.debugmenu

import android.content.Intent
import app.route2.ActivityRouteHandler

internal class ClearTopActivityLambda : Function1<ActivityRouteHandler, Unit> {
    override fun invoke(activity: ActivityRouteHandler) {
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        val clearTopInstance = ClearTopActivityLambda()
    }
}
