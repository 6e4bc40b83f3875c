package scan.view

import android.app.Activity
import app.modules.ModuleHolder

// Resolves the route for the given name and runs it on the activity.
class ShowActionOnActivity(private val activity: Activity?, private val name: String): () -> Unit {
    override fun invoke() {
        // Either a missing resolver or an unresolved name yields null, and then nothing runs; a
        // null activity makes the navigation do nothing.
        val activityAction = ModuleHolder.registry?.resolveUrlRoute(name)
        activityAction?.navigate(activity)
    }
}
