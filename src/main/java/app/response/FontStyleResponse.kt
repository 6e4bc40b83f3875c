/*
 * Gson model holding a text color and a background color as raw strings.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class FontStyleResponse(

    @SerializedName("color")
    val color: String? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null
)
