/*
 * Gson model for an article's content text and its alignment, both optional.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName

data class ArticleInfoResponse(
    @SerializedName("content") val content: String?,
    @SerializedName("align") val align: String?
)
