/*
 * Gson-mapped envelope for payment info, pairing a return code and message with a list of
 * PaymentInfo entries.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class PaymentInfoResponse(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: List<PaymentInfo>,
    @SerializedName("Message")
    val message: String
)
