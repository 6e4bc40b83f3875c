package com.torlanix.data.model.cms.model.data

/**
 * The article introduction of a blog B module: its background picture and text.
 */
data class CmsBlogBDetail(
    val backgroundImageUrl: String,
    val title: String,
)
