package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Whether the shop's Facebook fan page is shown (set from the shop's fan page status).
 */
class FBFanPageStatusPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.fbfanpage.status", Context.MODE_PRIVATE)

    var isFanPageEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.fbfanpage.status.isEnabled", false)
}
