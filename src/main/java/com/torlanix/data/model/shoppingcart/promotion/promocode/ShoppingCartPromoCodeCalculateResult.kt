package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * What an entered promo code takes off: an amount (discountPrice) or, for "ByPercent", a rate
 * (discountPercent, e.g. 0.9 for 10% off), on the whole cart or only on some sale pages.
 */
data class ShoppingCartPromoCodeCalculateResult(
    @SerializedName("PromoCode")
    val promoCode: String?,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: String?,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    @SerializedName("DiscountPercent")
    val discountPercent: Double?,
    @SerializedName("IsApplicableForSomeProducts")
    val isApplicableForSomeProducts: Boolean?,
)
