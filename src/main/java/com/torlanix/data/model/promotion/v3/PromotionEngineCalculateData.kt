/*
 * Holds one promotion calculation result. Gson fills it from the PascalCase JSON keys given in
 * each @SerializedName, and Kotlin code reads the camelCase properties. It arrives as the Data of
 * the calculate return code wrapper.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Money amounts are BigDecimal, so decimal values keep their exact digits. TelreMex uses the same
 * sale page type that the request sends.
 */
data class PromotionEngineCalculateData(
    @SerializedName("IsReachedDiscountThreshold")
    val isReachedDiscountThreshold: Boolean,
    @SerializedName("PromotionConditionTitle")
    val promotionConditionTitle: String,
    @SerializedName("PromotionDiscount")
    val promotionDiscount: BigDecimal,
    @SerializedName("PromotionDiscountTitle")
    val promotionDiscountTitle: String,
    @SerializedName("PromotionId")
    val promotionId: Int,
    @SerializedName("RecommendConditionTitle")
    val recommendConditionTitle: String,
    @SerializedName("TelreMex")
    val telreMex: List<PromotionEngineCalculateSalePage>,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("Tags")
    val tags: String,
    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal,
    @SerializedName("TotalQty")
    val totalQty: Int,
    @SerializedName("TotalOriginalPrice")
    val totalOriginalPrice: BigDecimal,
    @SerializedName("RedirectRecommendConditionTitle")
    val redirectRecommendConditionTitle: String
)
