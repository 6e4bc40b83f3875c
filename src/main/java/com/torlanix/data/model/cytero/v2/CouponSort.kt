package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Sort order of coupon lists: by collecting (taking) or using end time, nearest or farthest first.
 * [value] is the wire string.
 */
enum class CouponSort(val value: String) {
    @SerializedName("TakingCloseToFar")
    TakingCloseToFar("TakingCloseToFar"),

    @SerializedName("UsingCloseToFar")
    UsingCloseToFar("UsingCloseToFar"),

    @SerializedName("UsingFarToClose")
    UsingFarToClose("UsingFarToClose"),
}
