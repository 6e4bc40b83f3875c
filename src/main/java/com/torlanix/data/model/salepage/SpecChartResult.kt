/*
 * Gson envelope that maps the JSON code, message and data keys to a spec chart reply.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

data class SpecChartResult(
    @SerializedName("code")
    val returnCode: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: SpecChartHTML
)
