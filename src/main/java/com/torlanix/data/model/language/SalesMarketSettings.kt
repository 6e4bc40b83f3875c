/*
 * Gson model pairing a sales market with its sales currency, both nullable.
 */
package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

data class SalesMarketSettings(
    @SerializedName("SalesMarket")
    val salesMarket: String?,

    @SerializedName("SalesCurrency")
    val salesCurrency: String?,
)
