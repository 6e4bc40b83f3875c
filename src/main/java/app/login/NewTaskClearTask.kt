package app.login

import android.content.Intent
import app.route2.ActivityRouteHandler

/**
 * Starts the target in a new task after clearing the existing one, so Back cannot return to
 * screens from before.
 */
val NewTaskClearTask: ActivityRouteHandler.() -> Unit = {
    setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
            or Intent.FLAG_ACTIVITY_CLEAR_TASK,
    )
}
