/*
 * Supplies the Bundle of extras from the intent that launched the login activity, throwing
 * IllegalStateException through error() when the intent or its extras are null.
 */
package app.login

import android.app.Activity
import android.os.Bundle
import com.torlanix.module.login.LoginMainActivity

class ActivityExtrasGetter(activity: LoginMainActivity) : () -> Bundle {
    private val activity: Activity = activity

    override fun invoke(): Bundle {
        val intent = activity.intent ?: error("Activity $activity has null intent")
        return intent.extras
            ?: error("Activity $activity has null extras")
    }
}
