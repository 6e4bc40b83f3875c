/*
 * Models the request body for a Line login or registration, which Gson serializes under the given
 * JSON keys. It nests the access token data, the app's origin details and optional referral
 * details.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LineLoginOrRegisterRequestBody(
    @SerializedName("MemberType") val memberType: String,
    @SerializedName("Line") val lineData: LineData,
    @SerializedName("Originate") val originate: Originate,
    @SerializedName("Referee") val referee: Referee
) {
    data class LineData(
        @SerializedName("AccessToken") val accessToken: String,
        @SerializedName("TargetPageType") val targetPageType: String,
        @SerializedName("IsOptIn") val isOptIn: Boolean = false
    )

    data class Originate(
        @SerializedName("source") val source: String,
        @SerializedName("Device") val device: String,
        @SerializedName("AppVersion") val appVersion: String,
        @SerializedName("UnloginId") val unLoginId: String
    )

    /**
     * Every referral field is nullable, so a Referee can be built with no referral data at all.
     */
    data class Referee(
        @SerializedName("AppRefereeSourceTypeDef") val typeDef: String?,
        @SerializedName("LocationId") val locationId: Int?,
        @SerializedName("LocationEmployeeId") val locationEmployeeId: Int?,
        @SerializedName("LinkClickedTime") val linkClickedTime: String?
    )
}
