package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * How sold-out products are presented, as the shop set it (a StockStatus/SoldOutActionType value).
 */
class SoldOutTypePrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.soldouttype", Context.MODE_PRIVATE)

    var soldOutType: String by PreferenceDelegate(prefs, "com.torlanix.soldouttype.type", "")
}
