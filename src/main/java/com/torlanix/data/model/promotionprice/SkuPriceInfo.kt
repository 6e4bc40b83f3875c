/*
 * Wraps a list of SkuProperty values as one price information object.
 */
package com.torlanix.data.model.promotionprice

data class SkuPriceInfo(
    val skuPropertyList: List<SkuProperty>
)
