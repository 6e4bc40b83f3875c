package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Which filter group the coupon page shows as its quick options.
 */
enum class CouponFilterType {
    @SerializedName("Coupon")
    Coupon,

    @SerializedName("Channel")
    Channel,

    @SerializedName("Custom")
    Custom,

    @SerializedName("Sort")
    Sort,
}
