/*
 * Gson model of the template reply envelope. The JSON key "code" fills the returnCode property.
 */
package com.torlanix.data.model.productcard

import com.google.gson.annotations.SerializedName

data class TemplateResponse(
    @SerializedName("code")
    val returnCode: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: TemplateData
)
