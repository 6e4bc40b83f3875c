/*
 * Gson model for a background image, with its key, mobile size and URL; every field defaults, so
 * missing keys stay null.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class BackgroundImageResponse(
    @SerializedName("itemKey")
    var itemKey: String? = null,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfoResponse? = null,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String? = null
)
