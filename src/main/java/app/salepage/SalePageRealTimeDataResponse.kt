/*
 * Turns the real-time price data of a sale page query into BigDecimal fields and keeps statusDef
 * as given.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import java.math.BigDecimal

data class SalePageRealTimeDataResponse(
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val minPrice: BigDecimal?,
    val minSuggestPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val maxSuggestPrice: BigDecimal?,
    val statusDef: String?
) {
    constructor(bffRealTimeData: Android_salePage_realtime_infoQuery.RealTimeData) : this(
        suggestPrice = bffRealTimeData.suggestPrice?.toString()?.let { BigDecimal(it) },
        price = bffRealTimeData.price?.toString()?.let { BigDecimal(it) },
        minPrice = bffRealTimeData.minPrice?.toString()?.let { BigDecimal(it) },
        minSuggestPrice = bffRealTimeData.minSuggestPrice?.toString()?.let { BigDecimal(it) },
        maxPrice = bffRealTimeData.maxPrice?.toString()?.let { BigDecimal(it) },
        maxSuggestPrice = bffRealTimeData.maxSuggestPrice?.toString()?.let { BigDecimal(it) },
        statusDef = bffRealTimeData.statusDef
    )
}
