package com.torlanix.data.model.multipass

import com.google.gson.annotations.SerializedName

/**
 * Response of authv4/getMultipassToken: the return code and, on API0001, the multipass token the
 * wallet opens with.
 */
data class MultiPassData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val multipassToken: String? = null,
)
