/*
 * Declares the Launch3rdPartyApp bridge event payload, carrying the appName string that Gson maps
 * from the JSON key appName.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(
    eventName = "Launch3rdPartyApp",
    method = JsTargetMethod.TriggerApp,
)
data class Launch3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String,
)
