/*
 * Holds the AddToCart payload, which Gson fills from the JSON keys named in each SerializedName.
 * The JsiEvent annotation gives the event name and target method, and AddToCartReceiver reads
 * these through reflection.
 */
package tracking

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import java.math.BigDecimal

/**
 * Payload of the AddToCart tracking event received from the web view.
 */
@JsiEvent(
    eventName = "AddToCart",
    method = JsTargetMethod.Tracking
)
/**
 * Every field is nullable, so a missing key becomes null. The handler then supplies defaults only
 * for price, itemId and quantity. price is read as BigDecimal and turned into a Double only when
 * tracked.
 */
data class DcAddToCartEventData(
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("price")
    val price: BigDecimal?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("skuName")
    val skuName: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("viewTitle")
    val viewTitle: String?,
    @SerializedName("trackingId")
    val trackingId: String?,
    @SerializedName("contentSource")
    val contentSource: String?
)
