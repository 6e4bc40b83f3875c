/*
 * Identifies one block by id, with its sale page id and SKU ids.
 */
package com.torlanix.data.model.promotion.selrarel

data class SelraRelBlock(
    val blockId: Long?,
    val salepageId: Long?,
    val skuIds: List<Long>?,
)
