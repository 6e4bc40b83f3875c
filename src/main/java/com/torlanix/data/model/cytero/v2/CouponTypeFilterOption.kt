package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * One option of the coupon type filter: its label, the type it selects and, for custom coupons,
 * the custom type id.
 */
data class CouponTypeFilterOption(
    @SerializedName("Name")
    val name: String?,

    @SerializedName("Key")
    val key: CouponType?,

    @SerializedName("CustomId")
    val customId: Long?
)
