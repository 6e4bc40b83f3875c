/*
 * One content item of a board work; only resizeImage is public, while video and contentType are
 * private.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName

data class BoardWorkContent(
    @SerializedName("resizeImage")
    val resizeImage: ResizedImages?,
    @SerializedName("video")
    private val video: BoardWorkVideoContent?,
    @SerializedName("contentType")
    private val contentType: String?,
)
