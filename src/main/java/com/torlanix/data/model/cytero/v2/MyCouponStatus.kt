/*
 * Coupon states; each SerializedName keeps the JSON string fixed if a constant is renamed.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class MyCouponStatus {
    @SerializedName("Take")
    Take,

    @SerializedName("Using")
    Using,

    @SerializedName("Expired")
    Expired,

}
