/*
 * Gson envelope for a stock query reply; data is nullable, so check it before reading the store
 * list.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockQueryResult(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: StoreStockData?,
    @SerializedName("Message")
    val message: String
)
