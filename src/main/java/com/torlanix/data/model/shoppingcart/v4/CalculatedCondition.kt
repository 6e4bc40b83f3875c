package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One condition of a reach-quantity promotion as calculated for the cart: id 0 stands for the
 * items not matching any condition yet.
 */
data class CalculatedCondition(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("IsMatched")
    val isMatched: Boolean = false,
    @SerializedName("SalePageTotalQty")
    val salePageTotalQty: Int = 0,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal? = null,
)
