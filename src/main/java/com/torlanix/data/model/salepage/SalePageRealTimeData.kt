package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The prices and sale status of a sale page at this moment. They replace the cached values of the
 * sale page info in SalePageWrapper; a null [data] leaves those values as they are.
 */
data class SalePageRealTimeData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: RealTimeData? = null,
    @SerializedName("Message")
    val message: String? = null,
) {

    data class RealTimeData(
        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal? = null,
        @SerializedName("Price")
        val price: BigDecimal? = null,
        @SerializedName("MinPrice")
        val minPrice: BigDecimal? = null,
        @SerializedName("MinSuggestPrice")
        val minSuggestPrice: BigDecimal? = null,
        @SerializedName("MaxPrice")
        val maxPrice: BigDecimal? = null,
        @SerializedName("MaxSuggestPrice")
        val maxSuggestPrice: BigDecimal? = null,
        @SerializedName("StatusDef")
        val statusDef: String? = null,
    )

    companion object {
        /**
         * No real-time data; callers compare against it by identity.
         */
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
