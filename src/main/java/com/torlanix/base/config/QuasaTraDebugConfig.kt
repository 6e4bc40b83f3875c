/*
 * Reads debug-only QuasaTra settings from a lazily opened private SharedPreferences file. All four
 * properties are read-only here, and explicit delegate type arguments fix their types.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class QuasaTraDebugConfig(private val context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.debug", Context.MODE_PRIVATE)
    }
    val isEnable by PreferenceDelegate<Boolean>(prefs, "com.torlanix.quasatra.debug.isEnable", false)
    val path by PreferenceDelegate<String>(prefs, "com.torlanix.quasatra.debug.path", "")
    /**
     * Unlike the other fields, the fallback here is a non-empty string, KERNEL_DEFAULT.
     */
    val cloudServerEnv by PreferenceDelegate<String>(prefs, "com.torlanix.quasatra.debug.cloudServerEnv", "KERNEL_DEFAULT")

    /** The QuasaTra theme to preview in debug builds; empty for the shop's own theme. */
    val debugThemeId by PreferenceDelegate<String>(prefs, "com.torlanix.quasatra.debug.themeId", "")
}
