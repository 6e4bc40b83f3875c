/*
 * Gson model wrapping a video URL, held private and nullable.
 */
package app.board.dto

import com.google.gson.annotations.SerializedName

data class BoardWorkVideoContent(
    @SerializedName("url")
    private val url: String?,
)
