package com.torlanix.data.model.cms.model.data

/**
 * Catering reservation orders module: the member's upcoming orders under one title. A module that
 * is not enabled shows nothing, not even its title.
 */
class CmsCateringReservationOrders(
    val title: CmsTitle,
    val items: List<CmsItemCateringReservationOrder>,
    val moduleKey: String,
    val spaceInfo: CmsSpaceInfo,
    val isModuleEnable: Boolean,
)
