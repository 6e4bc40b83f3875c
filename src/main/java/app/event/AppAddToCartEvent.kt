/*
 * Holds the data of the event registered under the name AppAddToCart: three nullable strings, each
 * read from the JSON key of the same name.
 */
package app.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "AppAddToCart", method = JsTargetMethod.TriggerApp)
data class AppAddToCartEvent(
    @SerializedName("salePageId")
    val salePageId: String?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("quantity")
    val quantity: String?
)
