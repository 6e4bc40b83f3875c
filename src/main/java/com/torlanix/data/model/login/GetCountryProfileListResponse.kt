package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The shop's country profiles for phone numbers; ReturnCode "API0001" means success, and data may
 * be null otherwise.
 */
data class GetCountryProfileListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<CountryProfile>? = null,
    @SerializedName("Message")
    val message: String? = null
)
