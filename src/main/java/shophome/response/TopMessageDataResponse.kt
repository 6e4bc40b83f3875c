/*
 * Gson model for the top message bar: the link type and target, colors and text kept as raw
 * strings, and an on/off flag.
 */
package shophome.response

import com.google.gson.annotations.SerializedName

data class TopMessageDataResponse(
    @SerializedName("urlType")
    val urlType: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("text")
    val text: String?
)
