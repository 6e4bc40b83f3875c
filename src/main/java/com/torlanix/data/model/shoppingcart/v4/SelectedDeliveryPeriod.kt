package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The delivery period chosen for a regular-order SKU, as kept in SelectedDeliveryPeriodList.
 */
data class SelectedDeliveryPeriod(
    @SerializedName("SaleProductSKUId")
    val saleProductSkuId: Long,
    @SerializedName("PeriodValue")
    val periodValue: Int,
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String,
)
