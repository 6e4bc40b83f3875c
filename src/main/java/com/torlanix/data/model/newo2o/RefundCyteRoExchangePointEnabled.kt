package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Whether points spent on exchanging a coupon are refunded; null when the server does not say.
 */
data class RefundCyteRoExchangePointEnabled(
    @SerializedName("Enable")
    val enable: Boolean?
)
