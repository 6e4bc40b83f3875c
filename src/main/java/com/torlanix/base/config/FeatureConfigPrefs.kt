package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Feature switches kept on the device.
 */
class FeatureConfigPrefs(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.feature.config", Context.MODE_PRIVATE)
    }

    /**
     * Whether the shop home toolbox's hidden long-press opens the box; off by default.
     */
    var isBoxEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.feature.config.isBoxEnabled", false)
}
