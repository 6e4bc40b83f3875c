/*
 * Carries one basket SKU's id, quantity, property name, price and title, with optional
 * pairsPoints, pairsPrice and pointsPayId.
 */
package com.torlanix.event

import java.math.BigDecimal

class BasketSkuEvent(
    @JvmField val skuId: Long,
    @JvmField val qty: Int,
    @JvmField val skuPropertyName: String,
    @JvmField val price: BigDecimal,
    val title: String,
    @JvmField val pairsPoints: Int?,
    @JvmField val pairsPrice: BigDecimal?,
    @JvmField val pointsPayId: Int?,
)
