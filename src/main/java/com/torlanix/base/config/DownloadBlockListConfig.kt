/*
 * Stores a list of URL strings as JSON text in a lazily opened private SharedPreferences file. The
 * outer delegate wraps a string PreferenceDelegate and converts to and from List<String> using the
 * captured type.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences

import app.sharedprefs.GsonPreferenceDelegate
import app.sharedprefs.PreferenceDelegate

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DownloadBlockListConfig(private val context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.downloadBlockList",
            Context.MODE_PRIVATE
        )
    }

    /**
     * The inner default is Gson's encoding of an empty list, the text "[]".
     */
    var urls: List<String> by
        GsonPreferenceDelegate(
            PreferenceDelegate(
                preferences, "com.torlanix.downloadBlockList.url", Gson().toJson(
                    listOf<String>()
                )
            ),
            DownloadBlockUrlListType().type
        )

    /**
     * Subclassing TypeToken keeps the List<String> type argument available at runtime.
     */
    private class DownloadBlockUrlListType : TypeToken<List<String>>()
}
