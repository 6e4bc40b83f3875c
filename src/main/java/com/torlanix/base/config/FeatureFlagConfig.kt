package com.torlanix.base.config

import android.content.SharedPreferences

/**
 * A group of remote feature flags stored in [prefs] under [prefix]: "<prefix>.isEnable" is the
 * group's own switch and "<prefix>.<name>" each named flag. Groups nest: featureFlags() is the
 * app's flag group, agFeatureFlags() the AG (app-gen) one.
 */
class FeatureFlagConfig(
    private val prefs: SharedPreferences,
    private val prefix: String
) {
    fun isEnabled(): Boolean = prefs.getBoolean("$prefix.isEnable", false)

    fun isFlagOn(name: String): Boolean = prefs.getBoolean("$prefix.$name", false)

    /** The text value of the named flag ("<prefix>.<name>"), or null when it has none. */
    fun flagValue(name: String): String? = prefs.getString("$prefix.$name", null)

    val isSmartTagEnabled: Boolean
        get() = isFlagOn("smartTag")

    /** Stores [flags] where [isFlagOn] and [flagValue] read them: a Boolean as the flag's switch, any other value as its text. */
    fun putFlags(flags: Map<String, Any>) {
        val editor = prefs.edit()
        flags.forEach { (name, value) -> if (value is Boolean) editor.putBoolean("$prefix.$name", value) else editor.putString("$prefix.$name", value.toString()) }
        editor.commit()
    }

    fun featureFlags(): FeatureFlagConfig = FeatureFlagConfig(prefs, "$prefix.app")

    fun agFeatureFlags(): AGFeatureFlagConfig = AGFeatureFlagConfig(prefs, "$prefix.ag")
}
