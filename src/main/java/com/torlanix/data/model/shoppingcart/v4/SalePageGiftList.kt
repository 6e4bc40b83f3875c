package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A gift that comes with a cart item; sellingQty is how many are left (0 means sold out).
 */
data class SalePageGiftList(
    @SerializedName("SalePageId")
    val salePageId: Long? = null,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("PicUrl")
    val picUrl: String? = null,
    @SerializedName("SellingQty")
    val sellingQty: Int = 0,
    @SerializedName("Qty")
    val qty: Int = 0,
)
