package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Whether the shop's physical-store setting (store selection) is on.
 */
class ShopStoreSettingPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shopstoresetting", Context.MODE_PRIVATE)

    var isStoreSettingEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.shopstoresetting.isEnabled", false)

    /** The store the member chose; 0 while none is chosen. */
    var storeId: Int by PreferenceDelegate(prefs, "com.torlanix.shopstoresetting.storeId", 0)
}
