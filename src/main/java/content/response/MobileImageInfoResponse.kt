/*
 * Gson model for image dimensions; missing values stay 0.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class MobileImageInfoResponse(
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
)
