/*
 * Four nullable TorlanixDate timestamps: first download, taken time, and a start/end window.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.gson.TorlanixDate

data class CyteRoFirstDownloadByCyteRoIdData(
    val FirstDownloadDateTime: TorlanixDate?,
    val TakenDateTime: TorlanixDate?,
    val StartDateTime: TorlanixDate?,
    val EndDateTime: TorlanixDate?
)
