package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Domain typed into the hidden Design Cloud domain dialog; empty until one is entered.
 */
class DomainConfig(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE)
    }

    var domain: String by PreferenceDelegate(prefs, "com.torlanix.quasatra.debug.domain", "")
}
