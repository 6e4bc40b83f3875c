package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Debug-menu settings of the Design Cloud (QuasaTra) pages. They are stored under the same keys
 * that [QuasaTraDebugConfig] reads, so a value written here is what the app reads at its next
 * start.
 */
class DcConfig(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE)
    }

    /**
     * Whether Design Cloud pages use the test domain.
     */
    var isDCDomainEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.quasatra.debug.isEnable", false)

    /**
     * Cloud server the Design Cloud pages come from: "AWS", "GCP" or "KERNEL_DEFAULT".
     */
    var dcHost: String by PreferenceDelegate(prefs, "com.torlanix.quasatra.debug.cloudServerEnv", "KERNEL_DEFAULT")
}
