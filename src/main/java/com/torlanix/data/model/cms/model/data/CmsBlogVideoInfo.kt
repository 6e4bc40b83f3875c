package com.torlanix.data.model.cms.model.data

/**
 * The video of a blog item: its address, the kind of video (e.g. which player or platform) and
 * its id there. Each may be missing.
 */
data class CmsBlogVideoInfo(
    val videoUrl: String?,
    val videoType: String?,
    val videoId: String?,
)
