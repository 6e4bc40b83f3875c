package com.torlanix.data.model.cms.model.data

/**
 * Blog B module: a titled article introduction.
 */
class CmsBlogB(
    title: CmsTitle,
    val moduleKey: String?,
    articleIntro: CmsBlogBDetail,
    spaceInfo: CmsSpaceInfo,
) {
    val cmsTitle: CmsTitle = title

    val detail: CmsBlogBDetail = articleIntro

    val cmsSpaceInfo: CmsSpaceInfo = spaceInfo
}
