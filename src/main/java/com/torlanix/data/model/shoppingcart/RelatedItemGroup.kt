/*
 * Gson-mapped group of RelatedItem entries under one ruleTypeDef string, both nullable.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class RelatedItemGroup(
    @SerializedName("relatedItems")
    val relatedItems: List<RelatedItem>?,
    @SerializedName("ruleTypeDef")
    val ruleTypeDef: String?
)
