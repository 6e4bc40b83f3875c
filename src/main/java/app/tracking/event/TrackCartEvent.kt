/*
 * Wraps the cart contents as a list of SimpleTrackingSalePage entries read from the cartItemList
 * JSON key.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "TrackCart", method = JsTargetMethod.Tracking)
data class TrackCartEvent(
    @SerializedName("cartItemList")
    val cartItemList: List<SimpleTrackingSalePage>
)
