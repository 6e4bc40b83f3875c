package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of GetMemberTierCalculateDescription: the shop's text on how member tiers are calculated.
 */
data class MemberTierCalculateDescription(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Data")
    val data: MemberTierCalculateDescriptionData,
)

data class MemberTierCalculateDescriptionData(
    @SerializedName("MemberTierCalculateDescription")
    val memberTierCalculateDescription: String,
)
