/*
 * Gson-mapped result of sending a trade order: return code, message and nullable string Data.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class SendTradeOrderResult(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: String?,
    @SerializedName("Message")
    val message: String
)
