package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * The reward of an invite task: whether it was given (status), its kind (type) and the lines that
 * describe it. Every field may be absent.
 */
data class Campaign(
    @SerializedName("Status")
    val status: CampaignStatus?,
    @SerializedName("Type")
    val type: CampaignType?,
    @SerializedName("Description")
    val description: List<String>?,
    @SerializedName("Name")
    val name: String? = null,
)
