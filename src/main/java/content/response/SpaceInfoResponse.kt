/*
 * Gson model for spacing around a block: four optional paddings, a background colour, a spacing
 * setting and an optional background type and image. Every parameter has a default, so Kotlin
 * generates a no-arg constructor and Gson keeps these defaults for missing keys, such as white for
 * backgroundColor.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class SpaceInfoResponse(
    @SerializedName("paddingTop")
    val paddingTop: Int? = null,
    @SerializedName("paddingBottom")
    val paddingBottom: Int? = null,
    @SerializedName("paddingRight")
    val paddingRight: Int? = null,
    @SerializedName("paddingLeft")
    val paddingLeft: Int? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String = "#FFFFFF",
    @SerializedName("spacingSetting")
    val spacingSetting: String? = null,
    @SerializedName("backgroundType")
    val backgroundType: String? = null,
    @SerializedName("backgroundImage")
    val backgroundImage: BackgroundImageResponse? = null
)
