/*
 * Gson model of the base, date and rates JSON fields, with each rate held as BigDecimal.
 */
package currency

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyRate(
    @SerializedName("base")
    val baseCurrency: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("rates")
    val rates: Map<String, BigDecimal>
)
