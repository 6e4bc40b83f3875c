/*
 * Request body pairing a fixed endpoint path with the query sent to it.
 */
package com.torlanix.data.model.ixrorix

import com.google.gson.annotations.SerializedName

data class IxroRixCoordinateRequestBody(
    @SerializedName("path")
    val path: String = "/tw/zh/v1/coordinate",
    @SerializedName("query")
    val query: Query,
)
