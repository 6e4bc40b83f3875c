/*
 * Gson body for transferring a coupon; every field is non-null, so each key is always written.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferCouponRequest(

    @SerializedName("shopId")
    val shopId: Int,

    @SerializedName("cyteRoId")
    val cyteRoId: Long,

    @SerializedName("cyteRoSlaveId")
    val cyteRoSlaveId: Long,

    @SerializedName("cellPhone")
    val cellPhone: String,

    @SerializedName("aliasCode")
    val aliasCode: String
)
