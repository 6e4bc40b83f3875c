package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * One SKU of a sale page with its own selling [price] and suggested price [suggestPrice], the
 * input of the SKU promotion price mapping. Missing prices count as zero there.
 */
data class SkuProperty(
    val skuId: Long,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
) {
    constructor(skuId: Int, price: BigDecimal?, suggestPrice: BigDecimal?) :
        this(skuId.toLong(), price, suggestPrice)
}
