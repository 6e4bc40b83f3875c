package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The gifts picked for one condition (step) of a free-gift promotion, sent back in the
 * "Condition" list of SelectedGiftList.
 */
data class DrariVoConditionSelectedInfo(
    @SerializedName("PromotionTag")
    val promotionTag: String?,
    @SerializedName("SelectedGift")
    val selectedGift: List<DrariVoSelectedGift>?,
)
