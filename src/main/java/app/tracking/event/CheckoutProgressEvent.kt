/*
 * Gson-mapped payload for the CheckoutProgress tracking event: a step number, title and version,
 * plus a nullable list of nested Product entries for the items at that step.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod
import java.math.BigDecimal

@JsiEvent(eventName = "CheckoutProgress", method = JsTargetMethod.Tracking)
data class CheckoutProgressEvent(
    @SerializedName("step")
    val step: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("ver")
    val ver: String?,
    @SerializedName("products")
    val products: List<Product>?
) {
    /**
     * The JSON key id maps to productId; price is a BigDecimal, so decimal amounts are kept
     * without Double rounding.
     */
    data class Product(
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("id") val productId: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("categoryId") val categoryId: String?,
        @SerializedName("price") val price: BigDecimal?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("hasStock") val hasStock: Boolean?,
        @SerializedName("stockQty") val stockQty: Int?
    )
}
