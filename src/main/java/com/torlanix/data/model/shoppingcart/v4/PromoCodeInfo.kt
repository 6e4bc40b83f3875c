package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The promo code entered on the cart ("PromoCodeInfo"): the code and its pool group as written by
 * setPromoCode, and the server's answer whether it matched and what it takes off.
 */
data class PromoCodeInfo(
    @SerializedName("PromoCode")
    val promoCode: String? = null,
    @SerializedName("PromoCodePoolGroupId")
    val promoCodePoolGroupId: String? = null,
    @SerializedName("IsMatched")
    val isMatched: Boolean? = null,
    @SerializedName("CanUseCyteRo")
    val canUseCyteRo: Boolean? = null,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal? = null,
)
