/*
 * Persists one integer setting in a private SharedPreferences file that is opened lazily on first
 * use.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class ConfigValue(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.soldouttpye",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Reads and writes both go through the delegate, with 0 as its default.
     */
    var soldOutType: Int by
        PreferenceDelegate(preferences, "com.torlanix.soldouttpye.soldouttpye", 0)

}
