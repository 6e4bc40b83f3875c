package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Answer of the store credit account call: ReturnCode "API0001" means data holds the member's
 * store credit account; the no-argument form is the empty answer used when no request is made.
 */
data class StoreCreditAccountResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: StoreCreditAccountData? = null
)
