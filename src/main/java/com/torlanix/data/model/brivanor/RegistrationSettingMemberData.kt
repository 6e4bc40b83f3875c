/*
 * Gson-mapped wrapper that unwraps the JSON "Member" object into a nullable
 * RegistrationSettingMember.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class RegistrationSettingMemberData(
    @SerializedName("Member")
    val registrationSettingMember: RegistrationSettingMember?
)
