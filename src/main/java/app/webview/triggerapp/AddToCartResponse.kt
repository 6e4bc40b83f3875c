/*
 * Payload sent back to the web page after an add-to-cart attempt, serialized by Gson under the
 * keys status and message.
 */
package app.webview.triggerapp

import com.google.gson.annotations.SerializedName

data class AddToCartResponse(
    @SerializedName("status")
    val status: ResultStatus,
    @SerializedName("message")
    val message: String
) {
    override fun toString(): String = "AppAddToCartResponse(status=$status, message=$message)"
}
