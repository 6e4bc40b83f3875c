/*
 * Pairs a return code and message with a nullable payload of four timestamps.
 */
package com.torlanix.data.model.cytero

data class CyteRoFirstDownloadByCyteRoId(
    val ReturnCode: String?,
    val Data: CyteRoFirstDownloadByCyteRoIdData?,
    val Message: String?
)
