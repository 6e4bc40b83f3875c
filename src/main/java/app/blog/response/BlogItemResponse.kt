/*
 * Gson model for one entry in a blog list, mapped from JSON keys by @SerializedName. The Boolean
 * flags come from keys that start with "is" (isEnableArticleIntro, isEnableTag), but their Kotlin
 * names drop that prefix. Every field is nullable, so callers must handle absent values.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName

data class BlogItemResponse(
    @SerializedName("articleIntro") val articleIntro: String?,
    @SerializedName("articleTitle") val articleTitle: String?,
    @SerializedName("isEnableArticleIntro") val enableArticleIntro: Boolean?,
    @SerializedName("videoInfo") val videoInfo: BlogVideoInfoResponse?,
    @SerializedName("itemIndex") val itemIndex: Int?,
    @SerializedName("linkUrl") val linkUrl: String?,
    @SerializedName("mediaType") val mediaType: String?,
    @SerializedName("isEnableTag") val enableTag: Boolean?,
    @SerializedName("tagText") val tagText: String?,
    @SerializedName("itemKey") val itemKey: String?,
    @SerializedName("imageInfo") val imageInfo: BlogImageInfoResponse?
)
