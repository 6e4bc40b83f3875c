/*
 * One catering brand with its service type and stores.
 */
package com.torlanix.data.model.catering

data class CateringBrandInfo(
    val id: String,
    val name: String,
    val serviceType: CateringServiceType,
    val stores: List<CateringStoreInfo>,
)
