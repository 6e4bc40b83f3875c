package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * The filter groups of the coupon filter setting; a group the shop does not use is null.
 */
data class CouponFilter(
    @SerializedName("Coupon")
    val coupon: TypeFilter?,

    @SerializedName("Channel")
    val channel: ChannelFilter?,

    @SerializedName("Custom")
    val custom: CustomFilter?,

    @SerializedName("Sort")
    val sort: SortFilter?
)
