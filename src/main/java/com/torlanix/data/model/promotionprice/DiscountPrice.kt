package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * The price pair to show for a sale page once promotion prices are applied: the [price] to pay
 * and the crossed-out [suggestPrice] (null when none is shown), with the [label] of the promotion
 * that gives the price (null when no promotion applies).
 */
data class DiscountPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal?,
    val label: String? = null,
)
