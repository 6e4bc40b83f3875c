package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * Reply of the cart promotion info request: the cart-level promotions and the promotion state of
 * each cart item.
 */
data class ShoppingCartPromotionResponse(
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
) {
    data class Data(
        @SerializedName("PromotionList")
        val promotionList: List<ShoppingCartPromotionInfo>?,
        @SerializedName("TelreMex")
        val telreMex: List<ShoppingCartSalePagePromotionInfo>?,
    )
}
