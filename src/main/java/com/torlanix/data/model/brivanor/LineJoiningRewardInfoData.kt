/*
 * Payload wrapper that reads the JSON key "LINE" into a nullable LineReward.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineJoiningRewardInfoData(
    @SerializedName("LINE")
    val lineReward: LineReward?
)
