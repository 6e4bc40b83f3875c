/*
 * Gson model for one material entry carrying its image, title, link, close behaviour, countdown
 * and daily display frequency.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaItem @JvmOverloads constructor(
    @SerializedName("itemKey") val itemKey: String? = null,
    @SerializedName("imageUrlMobile") val imageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("linkUrl") val linkUrl: String? = null,
    @SerializedName("adsCloseType") val adsCloseType: String? = null,
    @SerializedName("countdownSeconds") val countdownSeconds:Int? = null,
    @SerializedName("mobileImageInfo") val imageInfo: ImageInfo? = null,
    @SerializedName("updateTimestamp") val updateTimestamp: String? = null,
    @SerializedName("displayFrequencyPerDay") val displayFrequencyPerDay: Int? = null
)
