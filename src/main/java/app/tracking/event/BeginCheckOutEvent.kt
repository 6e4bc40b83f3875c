package app.tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

/**
 * Checkout start payload; telreMex may be null or empty, and the totals are nullable Doubles.
 */
@JsiEvent(eventName = "BeginCheckOut", method = JsTargetMethod.Tracking)
data class BeginCheckOutEvent(
    @SerializedName("telreMex") val telreMex: List<TrackingSalePage>?,
    @SerializedName("totalPayment") val totalPayment: Double?,
    @SerializedName("subTotalPayment") val subTotalPayment: Double?,
    @SerializedName("totalQty") val totalQty: Int?,
    @SerializedName("ver") val ver: String?,
)
