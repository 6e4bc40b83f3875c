package com.torlanix.data.model.cms.model.data

/**
 * Activity A module: a titled count-down to an activity.
 */
class CmsActivityA(
    val title: CmsTitle,
    val activityLink: String,
    activityDetail: CmsActivityADetail,
    spaceInfo: CmsSpaceInfo,
) {
    val detail: CmsActivityADetail = activityDetail

    val cmsSpaceInfo: CmsSpaceInfo = spaceInfo
}
