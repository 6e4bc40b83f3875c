package backhandler

import androidx.activity.ComponentActivity
import backpress.BackPressCallback

/**
 * Registers an activity's back handler on its back-press dispatcher, tied to the activity's
 * lifecycle. The handler receives the callback, so it can hand the press on to the default
 * handling ([BackPressCallback.performDefaultBackPressed]).
 */
object BackPressedRegistry {
    @JvmStatic
    fun register(activity: ComponentActivity, onBackPressed: (BackPressCallback) -> Unit) {
        activity.onBackPressedDispatcher.addCallback(
            activity,
            BackPressCallback(true, activity.onBackPressedDispatcher) { onBackPressed(this) },
        )
    }
}
