/*
 * Transfer reply with only a return code and a message, and no Data payload.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferCouponResponse(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?
)
