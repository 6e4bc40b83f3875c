package com.torlanix.data.model.cms.model.data

/**
 * Header A module: a carousel of banners.
 */
data class CmsHeaderA(
    val list: List<CmsBannerMaterial>,
)
