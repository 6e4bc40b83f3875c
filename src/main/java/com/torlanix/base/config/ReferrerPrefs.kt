package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The install/link referrer the app was opened with, kept for tracking.
 */
class ReferrerPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.referrer", Context.MODE_PRIVATE)

    var referrer: String by PreferenceDelegate(prefs, "com.torlanix.referrer.value", "")
}
