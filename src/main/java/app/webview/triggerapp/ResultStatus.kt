/*
 * Each constant serializes to JSON under its own exact name.
 */
package app.webview.triggerapp

import com.google.gson.annotations.SerializedName

/** Result status codes */
enum class ResultStatus {
    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("ERROR")
    ERROR
}
