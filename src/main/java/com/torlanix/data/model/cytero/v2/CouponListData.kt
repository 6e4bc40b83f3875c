package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One page of the shop's coupon list and the total count over all pages.
 */
data class CouponListData(
    @SerializedName("TotalCount")
    val totalCount: Int?,

    @SerializedName("List")
    val list: List<Coupon>?
)
