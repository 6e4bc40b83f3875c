package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The calculated promo code: whether it matched the cart and may be combined with coupons, its
 * pool group, the amount still to buy when the spend is not reached (reachPrice), and what it
 * takes off: an amount (discountPrice) or, for "ByPercent", a rate (discountPercent, e.g. 0.9 for
 * 10% off), on the whole cart or only on some sale pages.
 */
data class ShoppingCartPromoCodeCalculateResult(
    @SerializedName("PromoCode")
    val promoCode: String?,
    @SerializedName("PromoCodePoolGroupId")
    val poolGroupId: String?,
    @SerializedName("IsMatched")
    val isMatched: Boolean?,
    @SerializedName("CanUseCyteRo")
    val canUseCyteRo: Boolean?,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal?,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: String?,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    @SerializedName("DiscountPercent")
    val discountPercent: Double?,
    @SerializedName("IsApplicableForSomeProducts")
    val isApplicableForSomeProducts: Boolean?,
)
