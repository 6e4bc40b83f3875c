package app.webview.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

// ===== ShowToast =====
@JsiEvent(eventName = "ShowToast", method = JsTargetMethod.TriggerApp)
data class AppShowToastEventData(
    @SerializedName("toastType") var toastType: String?,
    @SerializedName("message") var message: String?
)
