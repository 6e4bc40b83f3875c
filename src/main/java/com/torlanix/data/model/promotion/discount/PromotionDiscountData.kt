package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/**
 * The promotions of one list request; promotionCount is the total on the server, which paging
 * uses to know how many pages to fetch.
 */
data class PromotionDiscountData(
    @SerializedName("PromotionCount")
    val promotionCount: Int = 0,
    @SerializedName("PromotionList")
    val promotionList: List<PromotionDiscountItem>? = null,
)
