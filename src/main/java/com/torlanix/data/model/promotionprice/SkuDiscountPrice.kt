/*
 * Links one SKU identifier to a single discounted price amount.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class SkuDiscountPrice(
    val skuId: Long,
    val price: BigDecimal
)
