/*
 * Holds the payload of the "PageViewed" JS event; every property is nullable so Gson leaves
 * missing keys null, and the page-view receiver treats a missing isPopupView as false.
 */
package tracking2

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "PageViewed", method = JsTargetMethod.Tracking)
internal data class PageViewEventData(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("viewDetail") val viewDetail: String?,
    @SerializedName("viewFrom") val viewFrom: String?,
    @SerializedName("isPopupView") val isPopupView: Boolean?
)
