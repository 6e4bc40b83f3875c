/*
 * Gson-mapped reply envelope pairing a return code and message with an optional
 * SalePageRegularOrder.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

data class SalePageRegularResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: SalePageRegularOrder?,
    @SerializedName("Message")
    val message: String?
)
