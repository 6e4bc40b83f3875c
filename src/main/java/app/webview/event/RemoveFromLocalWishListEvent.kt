/*
 * Declares the RemoveFromWishList bridge event payload, whose nullable itemId Gson fills from the
 * JSON key itemId.
 */
package app.webview.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(
    eventName = "RemoveFromWishList",
    method = JsTargetMethod.TriggerApp,
)
data class RemoveFromLocalWishListEvent(
    @SerializedName("itemId")
    val itemId: String?,
)
