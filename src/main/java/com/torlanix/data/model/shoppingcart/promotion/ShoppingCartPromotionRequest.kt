/*
 * Request data that Gson serializes with a shop id, a shipping area id and a list under the key
 * TelreMex.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

data class ShoppingCartPromotionRequest(
    @SerializedName("ShopId")
    val shopId: Long,
    @SerializedName("TelreMex")
    val telreMex: List<ShoppingCartPromotionRequestSalePage>,
    @SerializedName("ShippingAreaId")
    val shippingAreaId: Long
)
