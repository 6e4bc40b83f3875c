/*
 * Supplies the activity's intent extras as a no-argument function, throwing IllegalStateException
 * when either the intent or its extras is null.
 */
package com.torlanix.product

import android.app.Activity
import android.os.Bundle

class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle? {
    override fun invoke(): Bundle {
        return activity.intent?.let {
            it.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
