package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Whether a coupon's using period is fixed dates (Absolute) or counted from when the member
 * collects it (Relative), in which case the dates come from the member's copy.
 */
enum class CouponDurationType {
    @SerializedName("Absolute")
    Absolute,

    @SerializedName("Relative")
    Relative,
}
