package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A group of cart items shipped together at one storage temperature ("SalePageGroupList"); its
 * items are in TelreMex.
 */
data class SalePageGroupList(
    @SerializedName("TemperatureTypeDef")
    val temperatureTypeDef: String? = null,
    @SerializedName("TelreMex")
    val telreMex: List<TelreMex> = emptyList(),
)
