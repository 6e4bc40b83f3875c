package com.torlanix.data.model.promotion.basket.item

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One SKU put in a promotion basket: the sale page and SKU it is, how many and at what price, and
 * what the basket row shows (image, title, SKU property text).
 */
class BasicBasketTelreMex {
    @SerializedName("SalePageId")
    var salePageId: Long = 0L

    @SerializedName("SaleProductSKUId")
    var saleProductSKUId: Long = 0L

    @SerializedName("Qty")
    var qty: Int = 0

    @SerializedName("Price")
    var price: BigDecimal = BigDecimal.ZERO

    @SerializedName("SalePageImageUrl")
    var salePageImageUrl: String? = null

    @SerializedName("SkuProperty")
    var skuProperty: String? = null

    @SerializedName("Title")
    var title: String? = null
}
