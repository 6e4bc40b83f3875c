/*
 * Gson-mapped payload for the AddToWishList tracking event, with item, view type, price, category
 * and image fields, each of which may be null.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

/**
 * It has no quantity, SKU or currency fields.
 */
@JsiEvent(eventName = "AddToWishList", method = JsTargetMethod.Tracking)
data class AddToWishListEvent(
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
)
