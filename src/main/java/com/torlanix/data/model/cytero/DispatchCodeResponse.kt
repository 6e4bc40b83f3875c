/*
 * Models a dispatch code API response in which every field, the Data payload included, is
 * nullable.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

data class DispatchCodeResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val dispatchResult: DispatchResult?,
    @SerializedName("Message") val message: String?,
)
