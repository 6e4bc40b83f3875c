/*
 * Gson response envelope whose Data payload is one nullable string, not an object.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineBindingPrivacyPolicy(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: String?
)
