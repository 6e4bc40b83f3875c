package com.torlanix.data.model.cms.model.data

/**
 * The article introduction of a blog B module: its HTML text and its alignment ("center",
 * "right", or anything else for start).
 */
data class CmsBlogBDetail(
    val content: String,
    val align: String,
)
