/*
 * Combines a member's name, email, birthday and card id with the registration settings and an
 * info-security flag, all read from JSON by Gson.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Birthday is kept as the raw JSON string, since this class does no date parsing. The card id is a
 * nullable Int.
 */
data class RegistrationSettingMember(
    @SerializedName("Birthday")
    val birthday: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("VipShopMemberCardId")
    val vipShopMemberCardId: Int?,
    @SerializedName("RegistrationSettingEntity")
    val registrationSettingEntity: RegistrationSettingEntity?,
    @SerializedName("IsInfoSecurityEnable")
    val isInfoSecurityEnable: Boolean?
)
