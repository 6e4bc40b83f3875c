package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The member's point balance, the earliest expiring part of it and the point records.
 */
data class TotalBalancePointData(
    @SerializedName("TotalBalancePoint")
    var totalBalancePoint: BigDecimal? = null,
    @SerializedName("EarliestExpirationPoint")
    var earliestExpirationPoint: LoyaltyPointInfo? = null,
    @SerializedName("PointList")
    var pointList: List<LoyaltyPointInfo>? = null,
    @SerializedName("IsPointHistoryTabBarEnabled")
    var isPointHistoryTabBarEnabled: Boolean = false,
)
