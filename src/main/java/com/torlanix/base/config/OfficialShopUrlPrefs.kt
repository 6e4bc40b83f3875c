package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The shop's official website, as set by the shop; empty until stored.
 */
class OfficialShopUrlPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.officialshopurl", Context.MODE_PRIVATE)

    var officialShopUrl: String by PreferenceDelegate(prefs, "com.torlanix.officialshopurl.url", "")

    var officialShopName: String by PreferenceDelegate(prefs, "com.torlanix.officialshopurl.name", "")
}
