package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A reach-quantity promotion of the cart: the sale pages it covers, its calculated conditions and
 * the quantity and amount the cart has in it.
 */
data class ReachQtyPromotionList(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("SalePageIdList")
    val salePageIdList: List<Long> = emptyList(),
    @SerializedName("CalculatedConditions")
    val calculatedConditions: List<CalculatedCondition> = emptyList(),
    @SerializedName("TotalQty")
    val totalQty: Int = 0,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal? = null,
)
