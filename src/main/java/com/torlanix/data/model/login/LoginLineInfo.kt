/*
 * Gson maps the ReturnCode, Data and Message keys onto this response, and any missing key leaves
 * its property null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineInfo(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: LoginLineInfoData? = null,
    @SerializedName("Message") val message: String? = null
)
