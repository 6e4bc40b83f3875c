package com.torlanix.data.model.cms.model.data

/**
 * Header B module: a carousel of banners with a row of banners below it.
 */
data class CmsHeaderB(
    val carouselItems: List<CmsBannerMaterial>,
    val bannerItems: List<CmsBannerMaterial>,
)
