package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Body of MembershipCard/SetDefaultCard: the card to make the member's default.
 */
data class MemberDefaultCardSettingRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MembershipCardCode")
    val membershipCardCode: String,
)
