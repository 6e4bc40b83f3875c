/*
 * Gson payload carrying the description text inside a StoreStockDescription reply.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

data class StoreStockDescriptionData(
    @SerializedName("Content")
    val content: String
)
