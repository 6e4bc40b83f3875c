/*
 * Supplies the extras Bundle of the activity's intent, throwing IllegalStateException whose
 * message says whether the intent or its extras was null.
 */
package com.torlanix.scan

import android.app.Activity
import android.os.Bundle

internal class ScanResultArgsProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val extras = activity.intent?.let { intent ->
            intent.extras ?: throw IllegalStateException("Activity $activity has null extras")
        }
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }

}
