package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member zone's link groups (see [VipMemberDisplayLinkData]); ReturnCode "API0001" means data
 * holds them. The no-argument form is the empty answer used when the call fails.
 */
data class VipMemberDisplayLink(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<VipMemberDisplayLinkData> = emptyList(),
)
