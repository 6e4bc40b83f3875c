/*
 * One popup button's label, plus an optional JSON object sent back when it is tapped.
 */
package app.webview.triggerapp

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("text") var text: String?,
    @SerializedName("data") var data: JsonObject?
)
