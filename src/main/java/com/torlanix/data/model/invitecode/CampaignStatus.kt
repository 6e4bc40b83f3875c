package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * Whether an invite reward was given. Gson parses the exact names; an unknown value deserializes
 * to null.
 */
enum class CampaignStatus {
    @SerializedName("None") None,
    @SerializedName("Success") Success,
    @SerializedName("OverQuota") OverQuota,
}
