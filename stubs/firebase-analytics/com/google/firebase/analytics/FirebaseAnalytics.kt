// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served).
// Only the members the app calls; events and user data are kept in memory, nothing is sent.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    var userId: String? = null
        private set
    val userProperties: MutableMap<String, String?> = mutableMapOf()
    var currentScreenName: String? = null
        private set
    var currentScreenClass: String? = null
        private set
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        // A null value is kept under the name in the map, where Firebase Analytics treats null as
        // removing the user property.
        userProperties[name] = value
    }

    fun setCurrentScreen(activity: Activity?, screenName: String?, screenClassOverride: String?) {
        currentScreenName = screenName
        currentScreenClass = screenClassOverride ?: activity?.javaClass?.simpleName
    }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents.add(name to params) }
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_LIST_ID = "item_list_id"
        const val QUANTITY = "quantity"
        const val PRICE = "price"
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
