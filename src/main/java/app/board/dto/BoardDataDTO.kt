/*
 * Gson model of one board work: ids, titles, information text and content list. Every field is
 * nullable; videoContentIndex is private, so only hasVideoContent is readable from outside.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName

data class BoardDataDTO(
    @SerializedName("workId")
    val workId: String?,
    @SerializedName("primaryId")
    val primaryId: String?,
    @SerializedName("primaryTitle")
    val primaryTitle: String?,
    @SerializedName("secondaryTitle")
    val secondaryTitle: String?,
    @SerializedName("information")
    val information: String?,
    @SerializedName("contents")
    val contents: List<BoardWorkContent>?,
    @SerializedName("hasVideoContent")
    val hasVideoContent: Boolean?,
    @SerializedName("videoContentIndex")
    private val videoContentIndex: Int?,
)
