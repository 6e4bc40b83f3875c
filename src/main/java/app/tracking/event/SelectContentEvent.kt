/*
 * Carries a content-selection payload as six nullable strings that Gson maps from same-named JSON
 * keys. viewType and viewId sit beside the item fields, and any key missing from the JSON stays
 * null.
 */
package app.tracking.event

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "SelectContent", method = JsTargetMethod.Tracking)
data class SelectContentEvent(

    @SerializedName("contentType")
    val contentType: String?,

    @SerializedName("itemId")
    val itemId: String?,

    @SerializedName("itemName")
    val itemName: String?,

    @SerializedName("viewType")
    val viewType: String?,

    @SerializedName("viewId")
    val viewId: String?,

    @SerializedName("contentLink")
    val contentLink: String?
)
