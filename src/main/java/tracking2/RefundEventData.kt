/*
 * Holds the payload of the "Refund" JS event, with the same nullable fields as
 * CancelOrderEventData; Gson fills each from its @SerializedName key and leaves missing ones null.
 */
package tracking2

import app.jsbridge.JsTargetMethod
import app.tracking.event.TrackingSalePage
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import java.math.BigDecimal

@JsiEvent(eventName = "Refund", method = JsTargetMethod.Tracking)
internal data class RefundEventData(
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("totalPrice") val totalPrice: BigDecimal?,
    @SerializedName("telreMex") val telreMex: List<TrackingSalePage>?
)
