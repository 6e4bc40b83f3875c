/*
 * Gson model for text style; heading, colour and alignment are raw strings that stay null when
 * absent.
 */
package content.response

import com.google.gson.annotations.SerializedName

data class TitleTextStyle(
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("align")
    val align: String? = null
)
