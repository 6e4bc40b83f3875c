/*
 * Unlike the other login results, Data here is a plain string rather than a typed object, and all
 * fields default to null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginReturnResult(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: String? = null,
    @SerializedName("Message")
    val message: String? = null
)
