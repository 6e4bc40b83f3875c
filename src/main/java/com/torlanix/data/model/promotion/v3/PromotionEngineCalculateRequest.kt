package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Sent to the calculate call, reusing the same sale page type that the response returns in its
 * TelreMex.
 */
data class PromotionEngineCalculateRequest(
    @SerializedName("PromotionId")
    val promotionId: Int,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("TelreMex")
    val telreMex: MutableList<PromotionEngineCalculateSalePage>
)
