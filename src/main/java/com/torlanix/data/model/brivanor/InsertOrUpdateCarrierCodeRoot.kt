package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response of VIPMember/InsertOrUpdateCarrierCode: the return code, and the server message when
 * the code is refused.
 */
data class InsertOrUpdateCarrierCodeRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
