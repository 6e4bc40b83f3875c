package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One parsed CMS module ready for display: its UI data and which kind of module it is.
 */
class CmsModuleWrapper<T>(
    cmsModuleData: T,
    cmsModuleEnum: CmsModuleEnum,
) {
    val data: T = cmsModuleData

    val moduleType: CmsModuleEnum = cmsModuleEnum
}
