/*
 * Keeps two shop contract switches, location member and member module, in a private preferences
 * file. Both default to false and sit behind a single shared instance.
 */
package com.torlanix.base.config

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class ShopContractConfig private constructor(context: Context) {
    private val prefsLazy = lazy {
        context.getSharedPreferences(
            "com.torlanix.shopcontract",
            Context.MODE_PRIVATE
        )
    }

    var locationMember: Boolean by PreferenceDelegate(
        prefsLazy.value,
        "com.torlanix.shareprefs.locationmember",
        false
    )

    var memberModule: Boolean by PreferenceDelegate(
        prefsLazy.value,
        "com.torlanix.shareprefs.membermodule",
        false
    )

    companion object {
        private var instance: ShopContractConfig? = null

        @JvmStatic
        fun getInstance(context: Context): ShopContractConfig {
            // The instance is checked outside the lock and again inside it, so only one thread
            // builds it; the first context passed is the one kept.
            return instance ?: synchronized(this) {
                instance ?: ShopContractConfig(context).also { instance = it }
            }
        }
    }
}
