/*
 * Gson request body that pairs one shop ID with a list of coupon IDs.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferredCouponRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("couponIdList") val couponIdList: List<Long>,
)
