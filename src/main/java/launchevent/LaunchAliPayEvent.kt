/*
 * Payment-target JsiEvent payload with two optional URLs, each read from its own JSON key and null
 * if missing.
 */
package launchevent

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "LaunchAliPay", method = JsTargetMethod.Payment)
data class LaunchAliPayEvent(
    @SerializedName("launchUrl")
    val launchUrl: String? = null,

    @SerializedName("payChannelUrl")
    val payChannelUrl: String? = null,
)
