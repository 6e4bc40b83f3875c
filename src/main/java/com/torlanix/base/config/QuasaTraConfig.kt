package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Whether pages that have a Design Cloud (QuasaTra) version open it; when off they open in a web
 * view. Off by default.
 */
class QuasaTraConfig(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.config", Context.MODE_PRIVATE)
    }

    var isQuasaTraEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.quasatra.config.isEnabled", false)
}
