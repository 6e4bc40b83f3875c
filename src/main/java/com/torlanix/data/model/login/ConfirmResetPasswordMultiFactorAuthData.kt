package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Response of AuthV4/ConfirmResetPasswordMultiFactorAuth: whether the member's answers were
 * accepted, with the server's message otherwise.
 */
data class ConfirmResetPasswordMultiFactorAuthData(
    @SerializedName("ReturnCode")
    val returnCode: ConfirmResetPasswordMultiFactorAuthReturnCode?,
    @SerializedName("Message")
    val message: String?,
)

/**
 * API3191: answers accepted, the reset goes on; API3192: answers rejected. Gson yields null for
 * any other code.
 */
enum class ConfirmResetPasswordMultiFactorAuthReturnCode {
    @SerializedName("API3191")
    API3191,

    @SerializedName("API3192")
    API3192,
}
