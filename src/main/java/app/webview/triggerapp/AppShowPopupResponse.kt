/*
 * Reply payload naming the tapped popup button and carrying that button's data.
 */
package app.webview.triggerapp

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AppShowPopupResponse(
    @SerializedName("buttonTapped") val buttonTapped: String,
    @SerializedName("data") val data: JsonObject?
)
