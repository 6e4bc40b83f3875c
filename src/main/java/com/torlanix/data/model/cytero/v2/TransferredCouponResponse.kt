/*
 * Gson response wrapper whose capitalized keys map to nullable fields, so a key missing from the
 * JSON leaves its field null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

data class TransferredCouponResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: TransferredCouponData?,
)
