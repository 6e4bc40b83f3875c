/*
 * Describes one item taken off the wish list, with nullable properties keyed by their own names.
 * Unlike cart removal, it carries viewType and categoryName and has no SKU or quantity.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "RemoveFromWishList", method = JsTargetMethod.Tracking)
data class RemoveFromWishListEvent(

    @SerializedName("itemId")
    val itemId: String?,

    @SerializedName("itemName")
    val itemName: String?,

    @SerializedName("viewType")
    val viewType: String?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("categoryName")
    val categoryName: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?
)
