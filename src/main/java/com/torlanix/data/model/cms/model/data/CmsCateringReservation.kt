package com.torlanix.data.model.cms.model.data

/**
 * Catering reservation module: a title, a text and the reservation services to pick from.
 */
class CmsCateringReservation(
    val title: CmsTitle,
    val moduleKey: String,
    spaceInfo: CmsSpaceInfo,
    contentInfo: CmsContentInfo,
    reservationServices: List<CmsReservationService>,
) {
    val cmsSpaceInfo: CmsSpaceInfo = spaceInfo

    val cmsContentInfo: CmsContentInfo = contentInfo

    val reservationServiceList: List<CmsReservationService> = reservationServices
}
