package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The member's current balance in one reward point activity. (JSON key guessed.) */
data class MemberRewardPointDatum(
    @SerializedName("MemberRewardPoint") val memberRewardPoint: Int = 0,
)
