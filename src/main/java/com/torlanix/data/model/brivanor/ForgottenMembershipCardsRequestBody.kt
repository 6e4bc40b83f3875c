package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Body of MembershipCard/GetForgottenMembershipCards: the shop and the verify code the member got
 * by SMS or voice.
 */
data class ForgottenMembershipCardsRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("VerifyCode")
    val verifyCode: String,
)
