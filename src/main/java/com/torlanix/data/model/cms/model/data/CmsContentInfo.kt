package com.torlanix.data.model.cms.model.data

import content.response.TitleTextStyle

/**
 * The text of a catering reservation module with its style, and whether it shows first.
 */
data class CmsContentInfo(
    val textStyle: TitleTextStyle,
    val text: String,
    val isFirstView: Boolean,
)
