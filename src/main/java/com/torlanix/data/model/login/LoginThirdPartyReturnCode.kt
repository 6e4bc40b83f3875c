package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the third-party member register-status response: the return code (API3201 logged
 * in, API3202 phone verification needed, API3203 wrong account or password, API3209 show the
 * message), the session token data and the server message.
 */
data class LoginThirdPartyReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: LoginThirdPartyReturnCodeData?
)
