/*
 * Keeps one raw string setting in a lazily opened private SharedPreferences file, with an empty
 * default; nothing here parses it, so callers decide its format.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class ExternalBrowserListConfig(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.externalBrowserList",
            Context.MODE_PRIVATE
        )
    }

    var externalBrowserListPrefs: String by
        PreferenceDelegate(
            preferences,
            "com.torlanix.externalBrowserList.key",
            ""
        )

}
