package app.webview.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

// ===== ShowPopup =====
@JsiEvent(eventName = "ShowPopup", method = JsTargetMethod.TriggerApp)
data class AppShowPopupEventData(
    @SerializedName("title") var title: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("buttonA") var buttonA: ButtonData?,
    @SerializedName("buttonB") var buttonB: ButtonData?
)
