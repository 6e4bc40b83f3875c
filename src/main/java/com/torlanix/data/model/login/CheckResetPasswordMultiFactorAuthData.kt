package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Response of AuthV4/CheckResetPasswordMultiFactorAuth: which second-factor fields a password
 * reset needs for the phone number.
 */
data class CheckResetPasswordMultiFactorAuthData(
    @SerializedName("ReturnCode")
    val returnCode: CheckResetPasswordMultiFactorAuthReturnCode?,
    @SerializedName("Data")
    val data: Data?,
    @SerializedName("Message")
    val message: String?,
) {
    data class Data(
        @SerializedName("multiFactorAuthFields")
        val multiFactorAuthFields: List<Field>?,
    )

    /** One field the member may be asked for; isUsing tells whether the shop asks for it. */
    data class Field(
        @SerializedName("fieldName")
        val fieldName: AuthFieldType?,
        @SerializedName("isUsing")
        val isUsing: Boolean?,
    )
}

/**
 * API3182: fields to ask for follow in Data; API3181: no second factor needed. Gson yields null for
 * any other code.
 */
enum class CheckResetPasswordMultiFactorAuthReturnCode {
    @SerializedName("API3181")
    API3181,

    @SerializedName("API3182")
    API3182,
}
