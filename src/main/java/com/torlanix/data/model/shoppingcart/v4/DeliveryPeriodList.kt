package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * One delivery period a regular-order item can be delivered in (for example every 2 weeks):
 * periodValue identifies it, periodName is shown and periodTypeDef is sent back when selected.
 */
data class DeliveryPeriodList(
    @SerializedName("PeriodValue")
    val periodValue: Int = 0,
    @SerializedName("PeriodName")
    val periodName: String = "",
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String = "",
)
