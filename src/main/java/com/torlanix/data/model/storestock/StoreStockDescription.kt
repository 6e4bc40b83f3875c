/*
 * Gson envelope for a stock description reply, with return code, message and nullable description
 * content.
 */
package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

class StoreStockDescription(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: StoreStockDescriptionData?,
    @SerializedName("Message")
    val message: String
)
