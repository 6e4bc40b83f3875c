package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Whether the SKU (spec selection) feature is on for the shop.
 */
class SkuPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.sku", Context.MODE_PRIVATE)

    var isSkuEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.sku.isEnabled", false)
}
