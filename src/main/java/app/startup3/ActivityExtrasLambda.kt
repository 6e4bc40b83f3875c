/*
 * Returns the extras bundle of the activity's current intent on each call, and throws
 * IllegalStateException when the intent or its extras is null.
 */
package app.startup3

import android.app.Activity
import android.os.Bundle

class ActivityExtrasLambda(private val activity: Activity) : () -> Bundle {
        override fun invoke(): Bundle {
            return checkNotNull(activity.intent) { "Activity $activity has null intent" }.extras
                ?: throw IllegalStateException("Activity $activity has null extras")
        }
    }
