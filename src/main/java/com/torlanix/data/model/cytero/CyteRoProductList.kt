package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * One page of the products a coupon applies to, with the total number of such products.
 */
data class CyteRoProductList(
    @SerializedName("ProductList")
    val productList: List<CyteRoProduct>?,
    @SerializedName("TotalCount")
    val totalCount: Int,
)
