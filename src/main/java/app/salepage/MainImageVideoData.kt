/*
 * Wraps a main-image video URL from the sale-page query, so two instances compare and hash by that
 * URL alone, and a null URL hashes to 0.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery

class MainImageVideoData(
    video: Android_salePageQuery.MainImageVideo
) {
    val videoUrl = video.videoUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainImageVideoData) return false

        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return videoUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MainImageVideo(videoUrl=$videoUrl)"
    }
}
