/*
 * Holds a ViewItemList tracking event that Gson parses from JSON: page-level fields plus a
 * nullable list of items, each with an id, a name, a BigDecimal price and an affiliation; missing
 * keys stay null.
 */
package tracking

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import java.math.BigDecimal
import app.jsbridge.JsTargetMethod

@JsiEvent(eventName = "ViewItemList", method = JsTargetMethod.Tracking)
data class DcViewItemListEventData(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("contentType") val contentType: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("contentSource") val contentSource: String?,
    @SerializedName("items") val items: List<Item>?
) {
    /**
     * ViewItemListHandler turns each entry into an AnalyticsItem, replacing null strings with
     * empty ones and a null price with "0".
     */
    data class Item(
        @SerializedName("itemId") val itemId: String?,
        @SerializedName("itemName") val itemName: String?,
        @SerializedName("price") val price: BigDecimal?,
        @SerializedName("affiliation") val affiliation: String?
    )
}
