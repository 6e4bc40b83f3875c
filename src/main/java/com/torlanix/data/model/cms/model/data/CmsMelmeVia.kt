package com.torlanix.data.model.cms.model.data

/**
 * Third party A module: a titled web page shown at [url].
 */
data class CmsMelmeVia(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val url: String,
)
