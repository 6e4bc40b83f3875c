package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One page of the member's coupons and the total count over all pages.
 */
data class MemberCouponData(
    @SerializedName("TotalCount")
    val totalCount: Int?,

    @SerializedName("List")
    val list: List<MemberCoupon>?
)
