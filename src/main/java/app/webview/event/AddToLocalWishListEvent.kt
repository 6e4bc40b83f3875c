/*
 * Declares the payload of the AddToWishList bridge event, whose nullable itemId Gson reads from
 * the JSON key itemId.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(
    eventName = "AddToWishList",
    method = JsTargetMethod.TriggerApp,
)
data class AddToLocalWishListEvent(
    @SerializedName("itemId")
    val itemId: String?,
)
