package com.torlanix.data.model.shopapp.home

import com.torlanix.data.model.gson.TorlanixDate

/**
 * StartDateTime and EndDateTime use TorlanixDate, the same date type as Promotion.
 */
data class CyteRo(
    val CyteRoId: Int,
    val EndDateTime: TorlanixDate,
    val Label: String,
    val Name: String,
    val StartDateTime: TorlanixDate,
)
