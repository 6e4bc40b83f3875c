/*
 * Holds the Data payload of a user scope match response: whether the user matched, plus a member
 * card id and name.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

data class PromotionEngineIsMatchedUserScopesData(
    @SerializedName("IsMatchedUserScopes")
    val isMatchedUserScopes: Boolean?,
    @SerializedName("MemberCardId")
    val memberCardId: Long?,
    @SerializedName("MemberCardName")
    val memberCardName: String?
)
