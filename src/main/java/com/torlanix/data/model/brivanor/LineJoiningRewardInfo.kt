/*
 * Gson envelope of return code, message and a LineJoiningRewardInfoData payload, the only field
 * here typed non-null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineJoiningRewardInfo(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: LineJoiningRewardInfoData
)
