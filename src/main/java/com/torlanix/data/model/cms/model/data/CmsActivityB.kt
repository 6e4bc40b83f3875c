package com.torlanix.data.model.cms.model.data

/**
 * Activity B module: a titled list of promotions; [moduleKey] is the module's key.
 */
class CmsActivityB(
    val title: CmsTitle,
    promotions: List<CmsPromotion>,
    activityLink: String,
    spaceInfo: CmsSpaceInfo,
) {
    val cmsPromotionList: List<CmsPromotion> = promotions

    val moduleKey: String = activityLink

    val cmsSpaceInfo: CmsSpaceInfo = spaceInfo
}
