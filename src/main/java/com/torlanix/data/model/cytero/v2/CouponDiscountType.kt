package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * How a coupon discounts: an amount or a percentage off the price, or, for shipping coupons, an
 * amount or percentage off the shipping fee or free shipping.
 */
enum class CouponDiscountType {
    @SerializedName("ByPrice")
    ByPrice,

    @SerializedName("ByPercent")
    ByPercent,

    @SerializedName("FreeShipping")
    FreeShipping,

    @SerializedName("FreeShippingByPrice")
    FreeShippingByPrice,

    @SerializedName("FreeShippingByPercent")
    FreeShippingByPercent,
}
