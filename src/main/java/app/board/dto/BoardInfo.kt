/*
 * Gson board settings; orderBy and displayCount are private, and brandData may hold null entries
 * as well as be null.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName

data class BoardInfo(
    @SerializedName("orderBy")
    private val orderBy: String?,
    @SerializedName("displayCount")
    private val displayCount: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("brandData")
    val brandData: List<String?>?,
)
