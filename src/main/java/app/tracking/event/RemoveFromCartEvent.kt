/*
 * Describes one item removed from the cart as a Gson-mapped data class. Each property comes from
 * the JSON key of the same name and stays null when that key is absent.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

/**
 * Price is a Double and quantity is a Long, which suits fractional prices and whole counts.
 */
@JsiEvent(eventName = "RemoveFromCart", method = JsTargetMethod.Tracking)
data class RemoveFromCartEvent(

    @SerializedName("itemId")
    val itemId: String?,

    @SerializedName("itemName")
    val itemName: String?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("skuId")
    val skuId: String?,

    @SerializedName("skuName")
    val skuName: String?,

    @SerializedName("quantity")
    val quantity: Long?,

    @SerializedName("imageUrl")
    val imageUrl: String?
)
