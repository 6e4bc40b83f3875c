package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * Where a coupon can be used: online, in stores (offline) or everywhere. [value] is the wire
 * string.
 */
enum class CouponChannel(val value: String) {
    @SerializedName("All")
    All("All"),

    @SerializedName("Online")
    Online("Online"),

    @SerializedName("Offline")
    Offline("Offline"),
}
