package com.torlanix.data.model.cytero

/**
 * Request body of the member coupon status list; with no SerializedName, the JSON keys are the
 * property names as written.
 */
data class CyteRoStatusListBody(
    val CyteRoId: String,
    val SlaveId: Long,
    val Offset: String,
    val AppId: Int,
    val CyteRoCode: String?,
    val MemberId: Long,
)
