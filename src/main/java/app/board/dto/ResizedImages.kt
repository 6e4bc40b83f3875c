/*
 * Gson model holding four nullable strings under the JSON keys s, m, l and origin.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName

data class ResizedImages(
    @SerializedName("s")
    val s: String?,
    @SerializedName("m")
    val m: String?,
    @SerializedName("l")
    val l: String?,
    @SerializedName("origin")
    val origin: String?,
)
