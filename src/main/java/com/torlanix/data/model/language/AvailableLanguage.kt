/*
 * Gson model of a response envelope with a return code, a message and language settings under
 * "Data"; every field is nullable.
 */
package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

data class AvailableLanguage(
    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val availableData: AvailableLanguageData?,

    @SerializedName("Message")
    val message: String?,
)
