/*
 * Gson model for styled content text; a missing textStyle falls back to an empty TitleTextStyle.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class ContentInfoResponse(
    @SerializedName("textStyle")
    val textStyle: TitleTextStyle = TitleTextStyle(),
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null
)
