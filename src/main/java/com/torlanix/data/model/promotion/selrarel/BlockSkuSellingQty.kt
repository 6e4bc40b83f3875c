/*
 * Holds selling and stock quantities for one sale product SKU, all nullable.
 */
package com.torlanix.data.model.promotion.selrarel

data class BlockSkuSellingQty(
    val saleProductSkuId: Long?,
    val sellingQty: Int?,
    val stockQty: Int?,
)
