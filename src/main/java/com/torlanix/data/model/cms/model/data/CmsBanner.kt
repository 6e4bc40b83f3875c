package com.torlanix.data.model.cms.model.data

/**
 * A banner module: its title, the pictures to show (empty when the module is hidden) and its
 * spacing.
 */
class CmsBanner(
    title: CmsTitle,
    materials: List<CmsBannerMaterial>,
    cmsSpaceInfo: CmsSpaceInfo,
) {
    val cmsTitle: CmsTitle = title

    val cmsBannerMaterial: List<CmsBannerMaterial> = materials

    val cmsSpaceInfo: CmsSpaceInfo = cmsSpaceInfo
}
