/*
 * Pairs one catering service type with a list of catering brand entries, both read-only
 * properties.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringBrandInfo
import com.torlanix.data.model.catering.CateringServiceType

data class CmsReservationService(
    val type: CateringServiceType,
    val brands: List<CateringBrandInfo>
)
