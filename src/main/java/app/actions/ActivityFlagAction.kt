package app.actions

import app.route2.ActivityRouteHandler

object ActivityFlagAction : (ActivityRouteHandler) -> Unit {

    /**
     * Runs as a route action, so the flags apply to the activity being launched.
     */
    override fun invoke(activityRouteHandler: ActivityRouteHandler) {
        // Raw Intent flag bits for the launched activity
        activityRouteHandler.setFlags(8519680)
    }
}
