/*
 * Gson model for a share payload with description and url.
 */
package share.product

import com.google.gson.annotations.SerializedName

data class SharePayloadData(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("url")
    val url: String
)
