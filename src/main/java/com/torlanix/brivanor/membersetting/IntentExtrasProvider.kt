/*
 * Supplies the activity's intent extras as a Bundle and throws IllegalStateException when either
 * the intent or its extras is null.
 */
package com.torlanix.brivanor.membersetting

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        return activity.intent?.run {
            extras ?: throw IllegalStateException("Activity $activity has null extras")
        } ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
