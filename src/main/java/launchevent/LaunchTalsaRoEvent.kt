/*
 * Payment-target JsiEvent payload whose only field comes from the JSON key "url", not "launchUrl".
 */
package launchevent

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "LaunchTalsaRo", method = JsTargetMethod.Payment)
data class LaunchTalsaRoEvent(
    @SerializedName("url")
    val url: String? = null,
)
