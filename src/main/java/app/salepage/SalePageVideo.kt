/*
 * Holds the video URL from a sale page's extra info.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageVideo(
    val videoUrl: String,
) {
    /**
     * A null video or a null URL becomes an empty string, which keeps videoUrl non-null.
     */
    constructor(
        video: Android_salePage_extraQuery.MoreInfoVideo?,
    ) : this(videoUrl = video?.videoUrl ?: "")

    override fun toString(): String = "MoreInfoVideo(videoUrl=$videoUrl)"
}
