package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A part of the point balance that expires on one date.
 */
data class LoyaltyPointInfo(
    @SerializedName("BalancePoint")
    var balancePoint: BigDecimal? = null,
    @SerializedName("ExpireDate")
    var expireDate: TorlanixDate? = null,
)
