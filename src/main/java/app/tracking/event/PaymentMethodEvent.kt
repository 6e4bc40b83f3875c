/*
 * Carries a single nullable paymentMethod string, which Gson reads from the JSON key of the same
 * name.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "PaymentMethod", method = JsTargetMethod.Tracking)
data class PaymentMethodEvent(
    @SerializedName("paymentMethod")
    val paymentMethod: String?
)
