/*
 * Gson model holding text and background colors as unparsed nullable strings.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName

data class LayoutStyle(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null
)
