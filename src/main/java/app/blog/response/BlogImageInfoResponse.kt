/*
 * Gson model for a blog item's image: a material key, mobile image info and a direct mobile image
 * URL, all nullable.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName
import content.response.MobileImageInfoResponse

data class BlogImageInfoResponse(
    @SerializedName("materialKey") val materialKey: String?,
    @SerializedName("mobileImageInfo") val mobileImageInfo: MobileImageInfoResponse?,
    @SerializedName("imageUrlMobile") val imageUrlMobile: String?
)
