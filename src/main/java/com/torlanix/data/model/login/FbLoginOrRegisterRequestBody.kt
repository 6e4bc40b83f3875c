/*
 * Describes the JSON body Gson serializes for a Facebook login-or-register call: a member type
 * string, the Facebook token nested under a key named by the constant below, the originating app
 * and device details, and optional referral data.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Serves as the serialized key of fbData, so the token object appears in the JSON under this
 * constant's value.
 */
const val FB_LOGIN_REGISTER_MEMBER_TYPE = "Facebook"

data class FbLoginOrRegisterRequestBody(
    @SerializedName("MemberType")
    val memberType: String,
    @SerializedName(FB_LOGIN_REGISTER_MEMBER_TYPE)
    val fbData: FbData,
    @SerializedName("Originate")
    val originate: Originate,
    @SerializedName("Referee")
    val referee: Referee
) {
    data class FbData(@SerializedName("Token") val accessToken: String)
    data class Referee(
        @SerializedName("AppRefereeSourceTypeDef")
        val typeDef: String?,
        @SerializedName("LocationId")
        val locationId: Int?,
        @SerializedName("LocationEmployeeId")
        val locationEmployeeId: Int?,
        @SerializedName("LinkClickedTime")
        val linkClickedTime: String?
    )

    data class Originate(
        @SerializedName("source")
        val source: String,
        @SerializedName("Device")
        val device: String,
        @SerializedName("AppVersion")
        val appVersion: String,
        @SerializedName("UnloginId")
        val unLoginId: String
    )
}
