package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response telling whether the point transactions may link to their order detail. LoyaltyPointsCombiner
 * reads data.enableLink; a return code other than API0001 is treated as enabled.
 */
data class TransactionLinkEnableResult(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Data")
    var data: TransactionLinkEnableData? = null,
)

data class TransactionLinkEnableData(
    @SerializedName("EnableLink")
    var enableLink: Boolean? = null,
)
