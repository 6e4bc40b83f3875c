/*
 * Wraps the password rule settings in a response envelope with a return code and message, filled
 * by Gson.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

const val DEFAULT_MIN_REGEX_NUMBERS = 1
const val DEFAULT_MAX_REGEX_NUMBERS = 128

data class PasswordRegexSettingResult(
    @SerializedName("ReturnCode") val returnCode: String,
    @SerializedName("Data") val data: PasswordRegexSettingData,
    @SerializedName("Message") val message: String
)
