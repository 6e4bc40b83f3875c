/*
 * Holds a blog video's URL, type and ID, each nullable and defaulting to null when Gson finds no
 * value.
 */
package app.blog.response

import com.google.gson.annotations.SerializedName

data class BlogVideoInfoResponse(@field:SerializedName("videoUrl") val videoUrl: String? = null, @field:SerializedName("videoType") val videoType: String? = null, @field:SerializedName("videoId") val videoId: String? = null) {
    override fun toString(): String {
        return "BlogVideoInfoReponse(videoUrl=${this.videoUrl}, videoType=${this.videoType}, videoId=${this.videoId})"
    }
}
