/*
 * One bundle block: id, three quantity fields and salepage scopes, all nullable.
 */
package com.torlanix.data.model.salepage

data class BundleBlock(
    val blockId: Long?,
    val blockQtyLimit: Int?,
    val blockQtyMust: Int?,
    val salepageScopes: List<SalepageScope>?,
    val sellingQty: Int?,
)
