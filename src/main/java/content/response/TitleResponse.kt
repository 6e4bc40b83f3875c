/*
 * Gson model for a title: on/off flag, text, style and a built-in flag. Missing flags read as
 * false and a missing style reads as an empty TitleTextStyle.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class TitleResponse(
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean = false,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("textStyle")
    val textStyle: TitleTextStyle = TitleTextStyle(),
    @SerializedName("isBuildIn")
    val isBuildIn: Boolean = false
)
