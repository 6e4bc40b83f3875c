/*
 * Exposes one read-only flag backed by a private SharedPreferences file that opens lazily on first
 * access; false is the default given to the delegate.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.PreferenceDelegate

class AddMultipleQuantitiesConfig(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.sku.config",
            Context.MODE_PRIVATE
        )
    }

    val isEnableAddMultipleQuantities: Boolean by
        PreferenceDelegate(preferences, "com.torlanix.is.enabled.add.multiple.quantities", false)
}
