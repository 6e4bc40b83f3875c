package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A promotion a single cart item takes part in, with its condition types for the label shown.
 */
data class SalePagePromotionList(
    @SerializedName("PromotionId")
    val promotionId: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("PromotionConditionTypeDef")
    val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef")
    val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
)
