package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The stores where a coupon can be collected; data is null when the server sends none.
 */
data class CouponAvailableLocationResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: List<CouponAvailableLocation>?
)
