/*
 * Wraps a single SKU id, as listed in SalepageScope.skuInfo.
 */
package com.torlanix.data.model.salepage

data class SkuInfo(
    val skuId: Long
)
