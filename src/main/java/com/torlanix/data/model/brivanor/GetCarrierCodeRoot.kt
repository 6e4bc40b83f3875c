package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response of VIPMember/GetCarrierCode: the member's e-invoice carrier code under Data.
 */
data class GetCarrierCodeRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: CarrierCode = CarrierCode(""),
)
