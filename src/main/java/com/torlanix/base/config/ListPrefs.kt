package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The list display mode the user last chose (grid or list) for product lists.
 */
class ListPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.list", Context.MODE_PRIVATE)

    var isGridMode: Boolean by PreferenceDelegate(prefs, "com.torlanix.list.isGridMode", true)
}
