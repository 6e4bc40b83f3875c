/*
 * Holds the nullable JoiningRewards object read from the JSON key "JoiningRewards".
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineReward(
    @SerializedName("JoiningRewards")
    val lineJoiningReward: JoiningRewards?
)
