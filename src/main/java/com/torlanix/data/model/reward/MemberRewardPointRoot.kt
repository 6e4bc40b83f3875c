package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** Response of LocationRewardPoint/GetMemberRewardPoint. */
data class MemberRewardPointRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val datum: MemberRewardPointDatum = MemberRewardPointDatum(),
)
