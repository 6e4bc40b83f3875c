/*
 * One cart line item as Gson reads it, with ExtraPurchaseItems holding nested entries of the same
 * shape.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Qty and Price default to 0 and BigDecimal.ZERO when the Kotlin constructor call omits them.
 */
data class TelreMex(
    @SerializedName("SalePageId") val salePageId: Int? = null,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ExtraPurchaseItems") val extraPurchaseItems: List<ExtraPurchaseItem>?,
)
