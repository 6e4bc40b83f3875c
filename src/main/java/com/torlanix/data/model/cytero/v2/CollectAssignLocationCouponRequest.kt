/*
 * Gson request body for collecting a location-assigned coupon; every field is non-null, so callers
 * must supply all values.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CollectAssignLocationCouponRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("cyteRoId") val cyteRoId: Long,
    @SerializedName("LocationCode") val locationCode: String,
    @SerializedName("guid") val guid: String,
    @SerializedName("source") val source: String,
    @SerializedName("supportVersion") val supportVersion: Int,
)
