/*
 * Holds one banner material entry read from JSON by Gson. Each property is filled from the key
 * named in its @SerializedName, and every property except itemIndex is nullable.
 */
package banner

import com.google.gson.annotations.SerializedName
import content.response.MobileImageInfoResponse

/**
 * Properties are var, so entries can be changed in place after parsing; startTime and endTime stay
 * raw strings here.
 */
data class MaterialListResponse(
    @SerializedName("itemIndex")
    var itemIndex: Int,
    @SerializedName("linkUrl")
    var linkUrl: String?,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfoResponse?,
    @SerializedName("materialKey")
    var materialKey: String?,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String?,
    @SerializedName("itemKey")
    var itemKey: String?,
    @SerializedName("altText")
    var altText: String?,
    @SerializedName("isPresetImage")
    var isPresetImage: Boolean?,
    @SerializedName("startTime")
    var startTime: String?,
    @SerializedName("endTime")
    var endTime: String?,
)
