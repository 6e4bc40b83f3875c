/*
 * Gson serializes this body for a request that adds a SKU to the cart, using the key names in the
 * annotations, which mix camelCase and PascalCase. groupKey defaults to 0 when callers omit it;
 * optionalInfo and relatedItemGroups may be null.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class AddToShoppingCartRequest(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("salePageId")
    val salePageId: Long,
    @SerializedName("saleProductSKUId")
    val skuId: Long,
    @SerializedName("qty")
    val qty: Int,
    @SerializedName("optionalTypeDef")
    val optionalTypeDef: String,
    @SerializedName("optionalTypeId")
    val optionalTypeId: Int,
    @SerializedName("IsSkuQtyAccumulate")
    val isSkuQtyAccumulate: Boolean,
    @SerializedName("optionalInfo")
    val optionalInfo: InsertItemOption?,
    @SerializedName("relatedItemGroups")
    val relatedItemGroups: List<RelatedItemGroup>?,
    @SerializedName("GroupKey")
    val groupKey: Int = 0
)
