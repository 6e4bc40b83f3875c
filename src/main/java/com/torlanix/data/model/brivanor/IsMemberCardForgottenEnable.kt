package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of MembershipCard/IsEnableForgottenMembershipCard: whether the member can look up (and
 * bind) cards not bound in the app; the return code tells why not.
 */
data class IsMemberCardForgottenEnable(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
