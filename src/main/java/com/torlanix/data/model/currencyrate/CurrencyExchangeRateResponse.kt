/*
 * Gson envelope that holds an optional return code and message plus a list of rate tables.
 */
package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName

data class CurrencyExchangeRateResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: List<CurrencyExchangeRate>,
)
