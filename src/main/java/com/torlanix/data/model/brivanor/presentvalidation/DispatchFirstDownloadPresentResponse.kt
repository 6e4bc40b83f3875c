/*
 * Wraps the reply to the first-download present call, with a string return code, a message and a
 * nullable payload.
 */
package com.torlanix.data.model.brivanor.presentvalidation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DispatchFirstDownloadPresentResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: DispatchFirstDownloadPresentData?
)
