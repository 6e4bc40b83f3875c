package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The coupon type filter group; both fields may be absent.
 */
data class TypeFilter(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("CouponOptions")
    val options: List<CouponTypeFilterOption>?
)
