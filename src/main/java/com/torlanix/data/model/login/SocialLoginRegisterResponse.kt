/*
 * Models the response to a social login or registration, which Gson fills from JSON. Every field
 * is nullable, so a key missing from the JSON is left null. The nested Data carries the member
 * identifiers, type, error message and line confirmation data.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class SocialLoginRegisterResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("IsThirdPartyNewRegistered")
    val isThirdPartyNewRegistered: Boolean?
) {
    data class Data(
        @SerializedName("Id")
        val id: String?,
        @SerializedName("VipMemberId")
        val vipMemberId: Long?,
        @SerializedName("OuterId")
        val outerId: String?,
        @SerializedName("Type")
        val type: String?,
        @SerializedName("Line")
        val lineData: LoginLineConfirmCodeData?,
        @SerializedName("ErrorMessage")
        val errorMessage: String?
    )
}
