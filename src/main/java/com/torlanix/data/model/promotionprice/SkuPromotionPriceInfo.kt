package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * SKU prices after promotion prices are applied: one [PromotionSkuPrice] per SKU, in the order of
 * the SKUs given, the price range over them and the label of the promotion that gives the lowest
 * price ([label], null when no promotion applies).
 */
data class SkuPromotionPriceInfo(
    val promotionSkuPriceList: List<PromotionSkuPrice>,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?,
)
