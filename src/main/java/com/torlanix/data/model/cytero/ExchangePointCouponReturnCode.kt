package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

/**
 * Response of exchanging points for a coupon: the return code ("API0001" on success), the slave id
 * of the coupon the member got, and the server's message.
 */
data class ExchangePointCouponReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val cyteRoSlaveId: Long,

    @SerializedName("Message")
    val message: String,
)
