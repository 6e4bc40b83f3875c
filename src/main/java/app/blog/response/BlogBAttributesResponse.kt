/*
 * Gson model for a blog block variant that holds one article's info instead of a list of items;
 * unlike the list variant, no field has a default.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class BlogBAttributesResponse(
    @SerializedName("isFirstView") val firstView: Boolean?,
    @SerializedName("title") val title: TitleResponse?,
    @SerializedName("articleInfo") val articleInfo: ArticleInfoResponse?,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse?
)
