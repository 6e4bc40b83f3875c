package com.torlanix.data.model.shoppingcart.prilavik

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One buy-extra block: its title, the sale pages it offers (telreMex) and, for the threshold
 * variant, the amount the cart must reach.
 */
data class PrilaVikData(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("SalePageList")
    val telreMex: List<SalePage>?,
    @SerializedName("AmountThreshold")
    val amountThreshold: BigDecimal?
)
