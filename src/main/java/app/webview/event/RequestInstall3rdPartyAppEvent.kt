/*
 * Declares the RequestInstall3rdPartyApp bridge event payload, with the appName string Gson reads
 * from the JSON key appName.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(
    eventName = "RequestInstall3rdPartyApp",
    method = JsTargetMethod.TriggerApp,
)
data class RequestInstall3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String,
)
