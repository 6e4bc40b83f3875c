package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the coupon list; "API0001" in returnCode means success.
 */
data class CouponListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: CouponListData?
)
