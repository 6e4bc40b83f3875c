/*
 * Keeps three app-wide user switches (notifications, first launch, member binding prompt) in one
 * private preferences file, each property reading and writing its own key through
 * PreferenceDelegate.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * App-wide user settings: notifications, the first-launch mark and the member binding prompt.
 */
class AppSettingPrefs(context: Context) {

    /**
     * Opened once when the object is built, so all three delegates below share this one
     * preferences file.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.appsetting.prefs", Context.MODE_PRIVATE)

    var isNotificationEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.appsetting.prefs.isNotificationEnabled", true)

    var isFirstLaunch: Boolean by PreferenceDelegate(prefs, "com.torlanix.appsetting.prefs.isFirstLaunch", true)

    var isBindingPromptEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.appsetting.prefs.isBindingPromptEnabled", true)
}
