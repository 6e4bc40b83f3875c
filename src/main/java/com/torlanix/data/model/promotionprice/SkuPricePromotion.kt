/*
 * Holds one promotion's label, its Long start and end times, and its discounted price for each
 * SKU.
 */
package com.torlanix.data.model.promotionprice

data class SkuPricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val priceList: List<SkuDiscountPrice>,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long
)
