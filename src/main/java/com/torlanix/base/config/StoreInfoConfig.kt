/*
 * Keeps two store page switches in one private preferences file and shares a single cached
 * instance.
 */
package com.torlanix.base.config

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class StoreInfoConfig(context: Context) {
    /**
     * Both properties open the same file by name, so they share storage. This one defaults to
     * true, unlike the retail store page switch.
     */
    var enableShopStoreInfo: Boolean by PreferenceDelegate(
        context.getSharedPreferences(
            "com.torlanix.store.setting.config",
            Context.MODE_PRIVATE
        ),
        "com.torlanix.shop.store.info.enable",
        true
    )

    /** Whether the shop opens its default retail store page; written from the shop's app settings. */
    var isEnabledDefaultRetailStorePage: Boolean by PreferenceDelegate(
        context.getSharedPreferences(
            "com.torlanix.store.setting.config",
            Context.MODE_PRIVATE
        ),
        "com.torlanix.default.retail.store.page.enable",
        false
    )

    companion object {
        private var instance: StoreInfoConfig? = null

        @JvmStatic
        fun getInstance(context: Context): StoreInfoConfig {
            // The first call's context builds the instance; later calls reuse it.
            return instance ?: StoreInfoConfig(context)
                .also { instance = it }
        }
    }
}
