/*
 * Body serialized into the script; the annotations fix the keys eventType, data and requestCode,
 * which may be null.
 */
package app.webview.js

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class JsTaskPayload(
    @SerializedName("eventType")
    private val eventType: String,

    @SerializedName("data")
    private val data: JsonElement,

    @SerializedName("requestCode")
    private val requestCode: String? = null

)
