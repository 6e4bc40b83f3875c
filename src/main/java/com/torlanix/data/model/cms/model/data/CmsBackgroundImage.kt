package com.torlanix.data.model.cms.model.data

/**
 * The background picture of a CMS module: its size in px and full URL.
 */
data class CmsBackgroundImage(
    val height: Int = 0,
    val width: Int = 0,
    val url: String = "",
) {
    val imageUrl: String
        get() = url
}
