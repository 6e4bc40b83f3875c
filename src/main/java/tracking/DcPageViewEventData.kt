/*
 * Holds the PageViewed payload, which Gson fills from the keys named in SerializedName.
 * PageViewReceiver reads the JsiEvent annotation here for the event's name and method.
 */
package tracking

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

/**
 * Payload of the PageViewed tracking event received from the web view.
 */
@JsiEvent(
    eventName = "PageViewed",
    method = JsTargetMethod.Tracking
)
data class DcPageViewEventData(
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewTitle")
    val viewTitle: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("viewFrom")
    val viewFrom: String?,
    @SerializedName("contentSource")
    val contentSource: String?
)
