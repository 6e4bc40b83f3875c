/*
 * Holds one currency's code, symbol and number-format settings, filled from JSON by Gson through
 * the serialized names. It only carries these values and does no formatting itself.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CurrencyConfig(
    @SerializedName("code")
        val code: String,
    @SerializedName("symbol")
        val symbol: String,
    @SerializedName("decimalDigits")
        val decimalDigits: Int,
    @SerializedName("decimalSeparator")
        val decimalSeparator: String,
    @SerializedName("groupSeparator")
        val groupSeparator: String,
    @SerializedName("display")
        val display: String,
)
