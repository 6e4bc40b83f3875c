/*
 * Gson model of one rate table that maps the JSON fields Base, Date and Rates, and keeps the rates
 * as BigDecimal.
 */
package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyExchangeRate(
    @SerializedName("Base") val baseCurrency: String,
    @SerializedName("Date") val date: String,
    @SerializedName("Rates") val rates: Map<String, BigDecimal>
)
