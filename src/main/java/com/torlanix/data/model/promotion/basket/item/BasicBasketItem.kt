package com.torlanix.data.model.promotion.basket.item

import com.google.gson.annotations.SerializedName

/**
 * The promotion basket: which promotion and shop it belongs to and the SKUs put in it, in the
 * order they were added.
 */
class BasicBasketItem {
    @SerializedName("PromotionId")
    var promotionId: Int = 0

    @SerializedName("ShopId")
    var shopId: Int = 0

    @SerializedName("TelreMex")
    var telreMex: MutableList<BasicBasketTelreMex> = mutableListOf()
}
