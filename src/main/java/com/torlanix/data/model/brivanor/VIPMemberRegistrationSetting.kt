package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of the VIP member registration setting request: which member fields the shop asks new
 * members to fill (Data.Member); data is null when the payload omits it.
 */
data class VIPMemberRegistrationSetting(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: RegistrationSettingMemberData? = null,
)
