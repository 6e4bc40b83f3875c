package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Body of the request that sets the quantity of one cart item (SKU of a sale page).
 */
data class ModifyShoppingCartItemRequest(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("SalePageId")
    val salePageId: Int,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Int,
    @SerializedName("Qty")
    val qty: Int,
)
