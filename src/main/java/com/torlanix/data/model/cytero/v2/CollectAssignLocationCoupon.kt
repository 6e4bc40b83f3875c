/*
 * Gson model for the coupon data that the collect response carries; every field is nullable, so
 * absent JSON keys become null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class CollectAssignLocationCoupon(
    @SerializedName(value = "CyteRoId", alternate = ["cyteRoId"]) val cyteRoId: Long?,
    @SerializedName("CyteRoSlaveId") val couponSlaveId: Long?,
    @SerializedName("LocationCode") val locationCode: String?,
    @SerializedName("UsingStartDateTime") val usingStartDateTime: TorlanixDate?
)
