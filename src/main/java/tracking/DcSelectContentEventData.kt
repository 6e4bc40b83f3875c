/*
 * Holds a SelectContent tracking event that Gson fills from the JSON keys named in
 * @SerializedName; each field is nullable because keys missing from the JSON stay null.
 */
package tracking

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

/**
 * SelectContentReceiver reads eventName and method from this annotation by reflection.
 */
@JsiEvent(eventName = "SelectContent", method = JsTargetMethod.Tracking)
data class DcSelectContentEventData(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("contentType") val contentType: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("contentLink") val contentLink: String?,
    @SerializedName("contentSource") val contentSource: String?
)
