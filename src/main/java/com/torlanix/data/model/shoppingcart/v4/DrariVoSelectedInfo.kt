package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Gson model that pairs a promotion id with per-condition selections and a customer-modified flag.
 * Its keys come from shared constants.
 */
data class DrariVoSelectedInfo(
    @SerializedName(PROMOTION_ID)
    val promotionId: Int?,
    @SerializedName(PROMOTION_CONDITION)
    val conditions: List<DrariVoConditionSelectedInfo>?,
    @SerializedName(PROMOTION_GIFT_MODIFIED)
    val isCustomerModified: Boolean?,
)
