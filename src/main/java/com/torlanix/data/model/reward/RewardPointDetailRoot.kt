package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** Response of LocationRewardPoint/GetRewardPointDetail; a missing Data block reads as null. */
data class RewardPointDetailRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val datum: RewardPointDetailDatum? = null,
)
