/*
 * Gson-mapped response whose Data key holds a typed LoginLineConfirmCodeData object, and any of
 * whose fields may be null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeResult(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: LoginLineConfirmCodeData? = null,
    @SerializedName("Message") val message: String? = null
)
