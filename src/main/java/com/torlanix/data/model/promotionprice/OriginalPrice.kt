package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * The price of a sale page before any promotion price is applied: its selling [price] and its
 * suggested (list) price [suggestPrice], null when the page has none.
 */
data class OriginalPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal?,
)
