/*
 * Maps one gift SKU's id, property combination, visibility flag and stock quantity from JSON.
 */
package com.torlanix.data.model.shoppingcart.drarivo

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON leaves that field null.
 */
data class GiftSkuPropertySet(
    @SerializedName("SaleProductSKUId")
    val skuId: Long?,
    @SerializedName("PropertySet")
    val propertySet: String?,
    @SerializedName("PropertyNameSet")
    val propertyNameSet: String?,
    @SerializedName("IsShow")
    val isShow: Boolean?,
    @SerializedName("StockQty")
    val stockQty: Int?
)
