/*
 * Persists one mutable Boolean through a PreferenceDelegate over a private SharedPreferences file
 * that opens lazily; the delegate's default is false.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class FbFanPageWebViewConfig(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.fb_fanpage_status",
            Context.MODE_PRIVATE
        )
    }

    var isFBFanPageWebView: Boolean by
        PreferenceDelegate(preferences, "com.torlanix.fb_fanpage_iswebview", false)
}
