/*
 * Holds the payload of the "CancelOrder" JS event; Gson fills each nullable property from the key
 * named in @SerializedName, so a missing key stays null and totalPrice keeps exact decimals.
 */
package tracking2

import app.jsbridge.JsTargetMethod
import app.tracking.event.TrackingSalePage
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import java.math.BigDecimal

@JsiEvent(eventName = "CancelOrder", method = JsTargetMethod.Tracking)
internal data class CancelOrderEventData(
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("totalPrice") val totalPrice: BigDecimal?,
    @SerializedName("telreMex") val telreMex: List<TrackingSalePage>?
)
