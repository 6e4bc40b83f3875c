package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response of GetTotalBalancePoint. A default instance (no return code, no data) stands for a
 * failed request and reads as zero points.
 */
data class TotalBalancePointReturnCode(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Data")
    var data: TotalBalancePointData? = null,
)
