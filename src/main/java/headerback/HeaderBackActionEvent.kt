/*
 * Holds the payload of the HeaderBackAction event, an icon and an action that Gson reads from the
 * JSON keys "icon" and "action".
 */
package headerback

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

@JsiEvent(eventName = "HeaderBackAction", method = JsTargetMethod.SetApp)
data class HeaderBackActionEvent(
    @SerializedName("icon")
    val icon: HeaderBackIcon,

    @SerializedName("action")
    val action: HeaderBackActionType,
)
