package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Whether pages that have a Design Cloud (QuasaTra) version open it; when off they open in a web
 * view. Off by default.
 */
class QuasaTraConfig(private val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.quasatra.config", Context.MODE_PRIVATE)
    }

    /** What the welcome page's Design Cloud pre-init stored (dcPreInitCoroutine): the shop's domain is a Design Cloud shop. */
    val isQuasaTraEnabled: Boolean get() = app.actions.QuasaTraAppHolder.initInfo?.isAvailable == true
}
