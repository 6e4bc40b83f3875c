/*
 * Carries a cart promotion's engine id, whether its condition is met, and its display titles, all
 * parsed by Gson.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must handle any key the response leaves out.
 */
data class ShoppingCartPromotionInfo(
    @SerializedName("IsPromotionMatchCondition")
    val isPromotionMatchCondition: Boolean?,
    @SerializedName("PromotionConditionTitle")
    val promotionConditionTitle: String?,
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName("PromotionQuotaTitle")
    val promotionQuotaTitle: String?,
    @SerializedName("PromotionSubtitle")
    val promotionSubtitle: String?,
    @SerializedName("TagTitle")
    val tagTitle: String?
)
