/*
 * Gson model holding the per-store stock entries of a stock response.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockData(
    @SerializedName("StockList")
    val stockList: List<StoreStockItemData>
)
