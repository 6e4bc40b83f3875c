/*
 * Groups the SKU selling quantities returned for one block id.
 */
package com.torlanix.data.model.promotion.selrarel

data class Data(
    val blockId: Long?,
    val blockSkuSellingQtyList: List<BlockSkuSellingQty>?,
)
