/*
 * Keeps the referrer shop name in a private preferences file and hands out one cached instance.
 */
package com.torlanix.base.config

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class ReferrerConfig(context: Context) {
    var referrerShopName: String by PreferenceDelegate(
        context.getSharedPreferences(
            "com.torlanix.referrer.config",
            Context.MODE_PRIVATE
        ),
        "com.torlanix.shop.referrershopname",
        ""
    )

    companion object {
        private var instance: ReferrerConfig? = null

        @JvmStatic
        fun getInstance(context: Context): ReferrerConfig {
            // The first call creates and stores the instance; later calls return it and ignore
            // their context.
            return instance ?: ReferrerConfig(context)
                .also { instance = it }
        }
    }
}
