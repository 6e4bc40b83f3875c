/*
 * Gson response envelope holding a string return code, a message and the collected coupon, each
 * possibly null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class CollectAssignLocationCouponResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: CollectAssignLocationCoupon?
)
