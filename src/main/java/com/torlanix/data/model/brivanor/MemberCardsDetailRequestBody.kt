package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Body of GetMembershipCardDetails: the shop and the codes of the member's cards whose points and
 * stored value are asked for.
 */
data class MemberCardsDetailRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MembershipCardCodes")
    val membershipCardCodes: List<String>,
)
