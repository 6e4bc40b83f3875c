/*
 * Turns the GraphQL reservation result into two brand lists, one for takeout or delivery and one
 * for table reservations, using the same mapping for each. Missing data never produces nulls:
 * lists become empty, and ids and names become "".
 */
package com.torlanix.data.model.catering

import com.torlanix.graphql.api.catering.Android_getCmsCateringReservationQuery

data class CateringReservation(
    val takeoutOrDeliveryBrands: List<CateringBrandInfo>,
    val tableReservationBrands: List<CateringBrandInfo>,
) {
    companion object {
        /**
         * A null reservation yields two empty lists.
         */
        fun from(data: Android_getCmsCateringReservationQuery.Reservation?) = CateringReservation(
            takeoutOrDeliveryBrands = data?.takeoutOrDeliveryBrands?.map {
                // A null brand entry is kept as a brand with blank id and name, serviceType None
                // and no stores, rather than being dropped. Store entries follow the same rule.
                CateringBrandInfo(
                    id = it?.id ?: "",
                    name = it?.name ?: "",
                    serviceType = CateringServiceType.from(it?.serviceType),
                    stores = it?.stores?.map { store ->
                        CateringStoreInfo(
                            id = store?.id ?: "",
                            name = store?.name ?: "",
                        )
                    } ?: emptyList(),
                )
            } ?: emptyList(),
            tableReservationBrands = data?.tableReservationBrands?.map {
                // Same mapping as the takeout or delivery branch, so a change to one should be
                // copied to the other.
                CateringBrandInfo(
                    id = it?.id ?: "",
                    name = it?.name ?: "",
                    serviceType = CateringServiceType.from(it?.serviceType),
                    stores = it?.stores?.map { store ->
                        CateringStoreInfo(
                            id = store?.id ?: "",
                            name = store?.name ?: "",
                        )
                    } ?: emptyList(),
                )
            } ?: emptyList(),
        )
    }
}
