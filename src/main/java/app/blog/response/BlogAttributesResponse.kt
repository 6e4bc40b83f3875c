/*
 * Gson model for a blog block's attributes: a first-view flag, a title, a list of blog items and
 * spacing info.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

/**
 * Every field defaults to null, so Kotlin callers can build it with any subset of them.
 */
data class BlogAttributesResponse(
    @SerializedName("isFirstView") val firstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("blogList") val blogList: List<BlogItemResponse>? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null
)
