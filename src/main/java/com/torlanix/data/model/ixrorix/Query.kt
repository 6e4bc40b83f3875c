/*
 * Query parameters for the coordinate request: product code and merchant id must be given, and
 * count defaults to 15.
 */
package com.torlanix.data.model.ixrorix

import com.google.gson.annotations.SerializedName

data class Query(
    @SerializedName("base_product_code")
    val baseProductCode: String,
    @SerializedName("count")
    val count: Int = 15,
    @SerializedName("merchant_id")
    val merchantId: String,
)
