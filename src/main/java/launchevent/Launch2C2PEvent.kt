/*
 * Payload for a JsiEvent under the Payment target; launchUrl stays null when its key is absent.
 */
package launchevent

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "Launch2C2P", method = JsTargetMethod.Payment)
data class Launch2C2PEvent(
    @SerializedName("launchUrl")
    val launchUrl: String? = null,
)
