/*
 * Holds password rule settings that Gson reads from the JSON keys MinNumber, MaxNumber,
 * RegexString and Description.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class PasswordRegexSettingData(
    @SerializedName("MinNumber") val minNumber: Int,
    @SerializedName("MaxNumber") val maxNumber: Int,
    @SerializedName("RegexString") val regexString: String,
    @SerializedName("Description") val description: List<String>
)
