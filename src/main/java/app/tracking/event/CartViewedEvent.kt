/*
 * Gson-mapped payload for the CartViewed tracking event, holding the cart total and quantity.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

/**
 * Only totalQty is nullable; totalPayment is declared non-null.
 */
@JsiEvent(eventName = "CartViewed", method = JsTargetMethod.Tracking)
data class CartViewedEvent(
    @SerializedName("totalPayment")
    val totalPayment: Double,
    @SerializedName("totalQty")
    val totalQty: Int?
)
