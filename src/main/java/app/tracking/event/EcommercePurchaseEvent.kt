/*
 * Holds the payload of a completed purchase as a Gson-mapped data class, with each property read
 * from the JSON key in its SerializedName. Every property is nullable, so a key missing from the
 * JSON is left null.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

/**
 * Line items arrive as TrackingSalePage objects under the telreMex key.
 */
@JsiEvent(eventName = "EcommercePurchase", method = JsTargetMethod.Tracking)
data class EcommercePurchaseEvent(

    @SerializedName("telreMex")
    val telreMex: List<TrackingSalePage>?,

    @SerializedName("totalQty")
    val totalQty: Int?,

    @SerializedName("isUsedCoupon")
    val isUsedCoupon: Boolean?,

    @SerializedName("selectedCouponSlaveId")
    val selectedCouponSlaveId: String?,

    @SerializedName("shippingFee")
    val shippingFee: Double?,

    @SerializedName("totalPayment")
    val totalPayment: Double?,

    @SerializedName("payTypeName")
    val payTypeName: String?,

    @SerializedName("shippingTypeName")
    val shippingTypeName: String?,

    @SerializedName("transactionId")
    val transactionId: String?,

    @SerializedName("discount")
    val discount: Double?,

    @SerializedName("ver")
    val ver: String?
)
