package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * Reply of the request that sets the quantity of one cart item. On a warning (API5110) the data
 * carries the item as the server kept it.
 */
data class ModifyShoppingCartItemResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?,
) {
    data class Data(
        @SerializedName("ShoppingCartItem")
        val shoppingCartItem: ShoppingCartItem?,
    )

    data class ShoppingCartItem(
        @SerializedName("SalePageId")
        val salePageId: Int,
        @SerializedName("SaleProductSKUId")
        val saleProductSKUId: Int,
        @SerializedName("Qty")
        val qty: Int,
    )
}
