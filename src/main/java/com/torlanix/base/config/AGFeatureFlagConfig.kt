package com.torlanix.base.config

import android.content.SharedPreferences

/**
 * The AG (app-gen) group of remote feature flags, stored in [prefs] under [prefix].
 */
class AGFeatureFlagConfig(
    private val prefs: SharedPreferences,
    private val prefix: String
) {
    fun isEnabled(): Boolean = prefs.getBoolean("$prefix.isEnable", false)

    fun isFlagOn(name: String): Boolean = prefs.getBoolean("$prefix.$name", false)
}
