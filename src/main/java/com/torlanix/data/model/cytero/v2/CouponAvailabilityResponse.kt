package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Whether a coupon can still be collected; a missing data counts as not available.
 */
data class CouponAvailabilityResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: Boolean?
)
