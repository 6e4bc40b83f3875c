/*
 * Gson wrapper for the VIP member hash lookup: return code, message and a nullable HashInfo
 * payload.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class GetVIPMemberHashInfoResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: HashInfo?,
    @SerializedName("Message")
    val message: String? = null
)
