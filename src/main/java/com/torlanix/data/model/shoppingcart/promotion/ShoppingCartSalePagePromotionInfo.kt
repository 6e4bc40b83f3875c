package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * The promotion state of one cart item (SKU of a sale page), as returned with the cart promotion
 * info. The flags are nullable: a missing key arrives as null, not false.
 */
data class ShoppingCartSalePagePromotionInfo(
    @SerializedName("SalePageId")
    val salePageId: Long,
    @SerializedName("SaleProductId")
    val saleProductId: Long,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,
    @SerializedName("IsPromotionReward")
    val isPromotionReward: Boolean?,
    @SerializedName("IsAppOnlyPromotion")
    val isAppOnlyPromotion: Boolean?,
)
