/*
 * Payment-target JsiEvent payload with the same two optional URL fields and keys as
 * LaunchAliPayEvent, differing only in event name.
 */
package launchevent

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "LaunchWeChatPay", method = JsTargetMethod.Payment)
data class LaunchWeChatPayEvent(
    @SerializedName("launchUrl")
    val launchUrl: String? = null,

    @SerializedName("payChannelUrl")
    val payChannelUrl: String? = null,
)
