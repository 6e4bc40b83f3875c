package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/**
 * One cart item (SKU of a sale page and its quantity) as sent with the promotion and promo code
 * requests.
 */
data class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId")
    val salePageId: Long,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,
    @SerializedName("Qty")
    val qty: Int,
) {
    companion object {
        /**
         * Every item of every sale page group, in cart order; a null cart gives an empty list.
         */
        fun from(shoppingCartData: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            shoppingCartData?.salePageGroupList.orEmpty().flatMap { group ->
                group.telreMex.map { ShoppingCartPromotionRequestSalePage(it.salePageId, it.saleProductSKUId, it.qty) }
            }
    }
}
