/*
 * Gson model of a board's attributes; every field is nullable, since Gson leaves absent JSON keys
 * null, and isFirstView has no public getter.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class BoardAAttributesDTO(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean?,
    @SerializedName("title")
    val title: TitleResponse?,
    @SerializedName("boardInfo")
    val boardInfo: BoardInfo?,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse?,
)
