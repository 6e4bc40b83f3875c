package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Answer of the phone number check: ReturnCode "API3701" means the number is valid, "API3702"
 * that its format is wrong, with the server's message for the member.
 */
data class CheckPhoneNumberResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null
)
