// Stand-in for com.emarsys.mobileengage.api.event.EventHandler (Emarsys SDK, not served).
package com.emarsys.mobileengage.api.event

import android.content.Context
import org.json.JSONObject

fun interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
