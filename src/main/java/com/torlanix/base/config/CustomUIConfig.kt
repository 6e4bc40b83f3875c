/*
 * Gives custom UI code a private preferences file and a Gson instance set up to parse custom UI
 * sections.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class CustomUIConfig(context: Context) {

    private val prefsLazy = lazy {
        context.getSharedPreferences(
            "com.torlanix.custom.ui.config",
            Context.MODE_PRIVATE
        )
    }

    val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Every CustomUISectionWrapper, even one nested inside a larger object, goes to the registered
     * CustomUISectionDeserializer instead of Gson's default reflection.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            CustomUISectionWrapper::class.java,
            CustomUISectionDeserializer()
        )
        .create()
}
