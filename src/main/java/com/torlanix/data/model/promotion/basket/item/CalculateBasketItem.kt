package com.torlanix.data.model.promotion.basket.item

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The basket as the calculate call is sent it. It is read from a BasicBasketItem's JSON, so only
 * the promotion, the shop and each SKU's sale page, SKU, quantity and price are kept; the row's
 * display fields (image, title, SKU text) are dropped.
 */
class CalculateBasketItem {
    @SerializedName("PromotionId")
    var promotionId: Int = 0

    @SerializedName("ShopId")
    var shopId: Int = 0

    @SerializedName("TelreMex")
    var telreMex: MutableList<TelreMex> = mutableListOf()

    /** One SKU of the basket in the calculate request. */
    class TelreMex {
        @SerializedName("SalePageId")
        var salePageId: Long = 0L

        @SerializedName("SaleProductSKUId")
        var saleProductSKUId: Long = 0L

        @SerializedName("Qty")
        var qty: Int = 0

        @SerializedName("Price")
        var price: BigDecimal = BigDecimal.ZERO
    }
}
