package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The shop's official website, as set by the shop; empty until stored. The URL is the one the
 * welcome page stores from the shop's app settings (LoadPromosTask.officialUrl, the same file and key).
 */
class OfficialShopUrlPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.officialUrl", Context.MODE_PRIVATE)

    var officialShopUrl: String by PreferenceDelegate(prefs, "com.torlanix.official_url", "")

    var officialShopName: String by PreferenceDelegate(prefs, "com.torlanix.officialshopurl.name", "")
}
