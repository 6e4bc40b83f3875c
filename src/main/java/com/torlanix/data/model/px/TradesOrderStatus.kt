package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Response of MemberTradesOrder/GetActiveOrders; only the ReturnCode and Message envelope of the
 * member responses is read.
 */
data class TradesOrderStatus(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
)
