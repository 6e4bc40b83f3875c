/*
 * Stores one switch for the new coupon center in its own private preferences file, routing get and
 * set through PreferenceDelegate.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

class CouponCenterConfig(private val context: Context) {
    private val prefsLazy = lazy {
        context.getSharedPreferences(
            DEBUG_COUPON_CENTER,
            Context.MODE_PRIVATE
        )
    }

    /**
     * The getter reads through the lazy, but the delegate below takes prefs during construction,
     * so the file opens when the object is built.
     */
    private val prefs: SharedPreferences
        get() = prefsLazy.value

    var isNewCouponCenterEnable: Boolean by PreferenceDelegate(
        prefs,
        KEY_IS_NEW_COUPON_CENTER_ENABLE,
        DEFAULT_IS_NEW_COUPON_CENTER_ENABLE
    )

    companion object {
        private const val DEBUG_COUPON_CENTER =
            "com.torlanix.base.config.CouponCenterDebugSwitch"
        private const val KEY_IS_NEW_COUPON_CENTER_ENABLE =
            "com.torlanix.base.config.CouponCenterDebugSwitch.isEnable"
        private const val DEFAULT_IS_NEW_COUPON_CENTER_ENABLE = false
    }
}
