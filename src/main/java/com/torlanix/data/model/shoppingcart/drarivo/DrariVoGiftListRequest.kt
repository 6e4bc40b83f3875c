package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * Asks for the gifts of a free-gift promotion, either by the promotion tags of its gift rules or
 * (newer promotions) by their collection ids; the other list is left null.
 */
data class DrariVoGiftListRequest(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("PromotionId")
    val promotionId: Int?,
    @SerializedName("PromotionTags")
    val promotionTags: List<String>?,
    @SerializedName("CollectionIds")
    val collectionIds: List<String>?,
)
