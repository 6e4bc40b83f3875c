/*
 * Payload of the Redirect bridge event, carrying only the target URL to open.
 */
package app.webview.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

@JsiEvent(eventName = "Redirect", method = JsTargetMethod.TriggerApp)
data class RedirectEvent(
    @SerializedName("url") var url: String
)
