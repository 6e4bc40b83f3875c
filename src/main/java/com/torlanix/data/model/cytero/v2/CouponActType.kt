package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * How a coupon is handed out: given on first download, exchanged for points, or not known.
 */
enum class CouponActType {
    @SerializedName("Unknown")
    Unknown,

    @SerializedName("FirstDownload")
    FirstDownload,

    @SerializedName("PointExchange")
    PointExchange,
}
