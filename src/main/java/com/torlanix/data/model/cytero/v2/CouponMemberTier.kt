package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * A member tier that a coupon is limited to.
 */
data class CouponMemberTier(
    @SerializedName("Id")
    val id: Long?,

    @SerializedName("Name")
    val name: String?
)
