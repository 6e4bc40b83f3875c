/*
 * Gson model for one quick-entry item: a key, display text, a mobileImageInfo object and an
 * imageUrlMobile string, a preset-image flag, a target linkUrl, and startTime and endTime kept as
 * unparsed strings.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName
import content.response.MobileImageInfoResponse

data class QuickEntryItem(
    @SerializedName("itemKey")
    var itemKey: String? = null,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfoResponse? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String? = null,
    @SerializedName("linkUrl")
    var linkUrl: String? = null,
    @SerializedName("isPresetImage")
    var isPresetImage: Boolean? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null
)
