/*
 * Gson model of one selected gift: sale page, SKU and quantity, each left null when its JSON key
 * is absent.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class DrariVoSelectedGift(
    @SerializedName("SalePageId")
    val salePageId: Int?,
    @SerializedName("SaleProductSKUId")
    val salePageSkuId: Long?,
    @SerializedName("Qty")
    val qty: Int?,
)
