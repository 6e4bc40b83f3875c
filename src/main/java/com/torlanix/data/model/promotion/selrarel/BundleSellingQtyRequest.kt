/*
 * Carries the blocks to query along with a sale page id and SKU id.
 */
package com.torlanix.data.model.promotion.selrarel

data class BundleSellingQtyRequest(
    val selraRelBlocks: List<SelraRelBlock>?,
    val salepageId: Long?,
    val saleProductSkuId: Long?,
)
