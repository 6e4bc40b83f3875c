/*
 * Carries a single nullable shippingMethod string, which Gson maps from the JSON key of the same
 * name.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "ShippingMethod", method = JsTargetMethod.Tracking)
data class ShippingMethodEvent(
    @SerializedName("shippingMethod")
    val shippingMethod: String?
)
