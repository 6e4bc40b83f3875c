/*
 * Holds a coordinate reply parsed by Gson: a list of items, a status code and a total count.
 */
package com.torlanix.data.model.ixrorix

import com.google.gson.annotations.SerializedName

data class CoordinateResponse(
    @SerializedName("item")
    val item: List<Item> = emptyList(),
    @SerializedName("status_code")
    val statusCode: String? = null,
    @SerializedName("total")
    val total: Int? = null,
)
