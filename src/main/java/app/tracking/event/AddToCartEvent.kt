/*
 * Payload for the AddToCart event marked with the Tracking target method; Gson fills each property
 * from the JSON key named in its SerializedName.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

/**
 * Every property is nullable, so a missing or null key leaves that property null; quantity is
 * parsed as a Long and price as a Double.
 */
@JsiEvent(eventName = "AddToCart", method = JsTargetMethod.Tracking)
data class AddToCartEvent(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("quantity") val quantity: Long?,
    @SerializedName("price") val price: Double?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("skuName") val skuName: String?,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("trackingId") val trackingId: String?,
)
