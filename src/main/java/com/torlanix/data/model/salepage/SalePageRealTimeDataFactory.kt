package com.torlanix.data.model.salepage

import app.salepage.SalePageRealTimeDataResponse

/**
 * The real-time data read from the GraphQL sale page model.
 */
fun SalePageRealTimeData(response: SalePageRealTimeDataResponse): SalePageRealTimeData =
    SalePageRealTimeData(
        data = SalePageRealTimeData.RealTimeData(
            suggestPrice = response.suggestPrice,
            price = response.price,
            minPrice = response.minPrice,
            minSuggestPrice = response.minSuggestPrice,
            maxPrice = response.maxPrice,
            maxSuggestPrice = response.maxSuggestPrice,
            statusDef = response.statusDef,
        ),
    )
