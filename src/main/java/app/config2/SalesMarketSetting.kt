/*
 * Binds the sales market and its currency from JSON. Equality and hashing compare both nullable
 * strings, and a null string hashes to 0.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class SalesMarketSetting {
    @SerializedName("SalesMarket")
    var salesMarket: String? = null

    @SerializedName("SalesCurrency")
    var salesCurrency: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalesMarketSetting) return false

        if (salesMarket != other.salesMarket) return false
        if (salesCurrency != other.salesCurrency) return false

        return true
    }

    override fun hashCode(): Int {
        // Two settings with both fields null hash to 0 and compare equal.
        var result = salesMarket?.hashCode() ?: 0
        result = 31 * result + (salesCurrency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalesMarketSetting(salesMarket=$salesMarket, salesCurrency=$salesCurrency)"
    }
}
