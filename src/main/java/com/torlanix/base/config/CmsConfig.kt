package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.startup3.AppContextHolder

/**
 * Shop CMS settings received at start-up: whether the shop home is built by the CMS, plus the
 * CMS key/value pairs, which callers write straight into [preferences].
 */
class CmsConfig private constructor(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shopapp.cms", Context.MODE_PRIVATE)

    /**
     * Starts from the stored value; callers store a new value in [preferences] and set it here.
     */
    var hasCms: Boolean = preferences.getBoolean(KEY_HAS_CMS, false)

    /** Whether the CMS pins the 4-way (Pin4W) entry block on the shop home. */
    val isPin4WEnable: Boolean
        get() = preferences.getBoolean(KEY_PIN_4W, false)

    companion object {
        private const val KEY_HAS_CMS = "com.torlanix.shopapp.cms.hascms"
        private const val KEY_PIN_4W = "com.torlanix.shopapp.cms.pin4w"

        @Volatile
        private var instance: CmsConfig? = null

        /**
         * Uses the application context, so NyApp must have published it first.
         */
        @JvmStatic
        fun getInstance(): CmsConfig {
            return instance ?: synchronized(this) {
                instance ?: CmsConfig(AppContextHolder.context.applicationContext).also { instance = it }
            }
        }
    }
}
