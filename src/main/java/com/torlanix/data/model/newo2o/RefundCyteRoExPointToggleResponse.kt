package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the refund-exchange-point setting; "API0001" in returnCode means success.
 */
data class RefundCyteRoExPointToggleResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: RefundCyteRoExchangePointEnabled
)
