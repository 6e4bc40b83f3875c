package scan.view

import android.app.Activity
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier

// Resolves the route for the given name and runs it on the activity.
class ShowActionOnActivity(private val activity: Activity, private val name: String): () -> Unit {
    override fun invoke() {
        // Either a missing classifier or an unresolved name yields null, and then nothing runs.
        val activityAction = (ModuleHolder.classifier as NyNaviInfoClassifier?)?.resolveUrlRoute(name)
        activityAction?.perform(activity)
    }
}
