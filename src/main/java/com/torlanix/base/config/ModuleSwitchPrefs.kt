package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The member-module switches that the shop turns on at run time (member module, location member),
 * read at call time rather than from shop_setting.
 */
class ModuleSwitchPrefs private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.moduleswitch", Context.MODE_PRIVATE)

    var isMemberModuleEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.moduleswitch.memberModule", false)

    var isLocationMemberEnabled: Boolean by PreferenceDelegate(prefs, "com.torlanix.moduleswitch.locationMember", false)

    companion object {
        @Volatile
        private var instance: ModuleSwitchPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): ModuleSwitchPrefs =
            instance ?: synchronized(this) {
                instance ?: ModuleSwitchPrefs(context.applicationContext ?: context).also { instance = it }
            }
    }
}
