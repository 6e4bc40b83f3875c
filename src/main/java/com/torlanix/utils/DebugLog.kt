package com.torlanix.utils

import android.util.Log

/**
 * Debug logging of where a handled failure happened.
 */
object DebugLog {
    private const val TAG = "DebugLog"

    /**
     * Logs the caller's stack trace at debug level.
     */
    @JvmStatic
    fun print() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "handled at", Throwable())
        }
    }
}
