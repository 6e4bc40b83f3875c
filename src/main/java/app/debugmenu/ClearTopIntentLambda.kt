/*
 * Route action that passes FLAG_ACTIVITY_CLEAR_TOP to the handler's setFlags, as
 * ClearTopActivityLambda does; ActivityInfoClearTopLambda adds its shared instance.
 */
package app.debugmenu

import android.content.Intent
import app.route2.ActivityRouteHandler

internal class ClearTopIntentLambda : Function1<ActivityRouteHandler, Unit> {
    override fun invoke(activity: ActivityRouteHandler) {
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        val clearTopInstance = ClearTopIntentLambda()
    }
}
