/*
 * Gson model of the Line-binding response. Its data payload arrives as a plain string.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class BindingLineMember(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: String?
)
