package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The coupons a member gets for joining through LINE.
 */
data class JoiningRewards(
    @SerializedName("CyteRoList")
    val cyteRoList: List<JoiningRewardCyteRo>? = null,
)

/**
 * One joining reward coupon: its discount type (a LineDiscountTypeDef code) and its price or
 * percent discount.
 */
data class JoiningRewardCyteRo(
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: Int? = null,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal? = null,
    @SerializedName("DiscountPercent")
    val discountPercent: BigDecimal? = null,
)
