/*
 * Gson-mapped item held inside a RelatedItemGroup; every field is nullable, and its JSON keys are
 * lower camelCase, matching the property names.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class RelatedItem(
    @SerializedName("optionalTypeDef")
    val optionalTypeDef: String?,
    @SerializedName("optionalTypeId")
    val optionalTypeId: Long?,
    @SerializedName("qty")
    val qty: Int?,
    @SerializedName("saleProductSKUId")
    val saleProductSKUId: Long?,
    @SerializedName("salepageId")
    val salepageId: Long?
)
