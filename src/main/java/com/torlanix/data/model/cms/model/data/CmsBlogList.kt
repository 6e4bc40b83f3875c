package com.torlanix.data.model.cms.model.data

/**
 * Blog A module: a titled list of articles.
 */
data class CmsBlogList(
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val blogList: List<CmsBlogItem>,
    val moduleKey: String?,
)
