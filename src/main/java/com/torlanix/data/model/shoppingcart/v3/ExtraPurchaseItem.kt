package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Nested under TelreMex.extraPurchaseItems. BigDecimal price keeps exact decimal amounts
 * rather than binary floating-point approximations.
 */
data class ExtraPurchaseItem(
    @SerializedName("SalePageId") val salePageId: Int? = null,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO,
)
