package com.torlanix.brivanor.v3.cardmanager

import android.app.Activity
import android.os.Bundle

/**
 * Supplies the intent extras of an Activity, failing when the intent or its extras are missing.
 */
class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
  override fun invoke(): Bundle {
    // A null intent and missing extras fail with different messages, so the cause shows in the
    // exception.
    val extras = activity.intent?.let {
      it.extras ?: throw IllegalStateException("Activity $activity has null extras")
    }
    return extras ?: throw IllegalStateException("Activity $activity has null intent")
  }
}
