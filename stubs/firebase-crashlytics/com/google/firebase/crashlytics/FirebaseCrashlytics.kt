// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served).
// Only the members the app calls; log lines and exceptions are written to logcat, nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Logs nothing until setCrashlyticsCollectionEnabled(true) is called, because collection starts
 * off here; the library collects by default unless the app's manifest turns it off.
 */
class FirebaseCrashlytics private constructor() {

    @Volatile
    var isCollectionEnabled: Boolean = false
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun log(message: String) {
        if (isCollectionEnabled) Log.i(TAG, message)
    }

    fun setUserId(identifier: String) {
        if (isCollectionEnabled) Log.i(TAG, "userId=$identifier")
    }

    fun setCustomKey(key: String, value: String) {
        if (isCollectionEnabled) Log.i(TAG, "$key=$value")
    }

    fun setCustomKey(key: String, value: Int) {
        if (isCollectionEnabled) Log.i(TAG, "$key=$value")
    }

    fun setCustomKey(key: String, value: Boolean) {
        if (isCollectionEnabled) Log.i(TAG, "$key=$value")
    }

    fun recordException(throwable: Throwable) {
        if (isCollectionEnabled) Log.e(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
