/*
 * Payload with one LoginChannelId field, which stays null when the JSON omits it.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class LoginLineInfoData(
    @SerializedName("LoginChannelId") val loginChannelId: String? = null
)
