/*
 * Catering service kinds, each matched to its server string.
 */
package com.torlanix.data.model.catering

enum class CateringServiceType(val value: String) {
    TakeoutOrDelivery("TakeoutOrDelivery"),
    TableReservation("TableReservation"),
    None("None"),
    ;

    companion object {
        /**
         * Matching is exact, so null or an unknown string such as "Takeout" gives None.
         */
        fun from(type: String?) = entries.firstOrNull { it.value == type } ?: None
    }
}
