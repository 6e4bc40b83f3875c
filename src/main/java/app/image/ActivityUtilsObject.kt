package app.image

import androidx.activity.ComponentActivity
import backpress.BackPressCallback

/**
 * The activity helpers of ActivityUtils.kt, for callers that write `ActivityUtils.xxx(activity, ...)`.
 */
object ActivityUtils {

    @JvmStatic
    fun addOnBackPressedCallback(activity: ComponentActivity, onBackInvoked: (BackPressCallback) -> Unit) =
        activity.addOnBackPressedCallback(onBackInvoked)
}
