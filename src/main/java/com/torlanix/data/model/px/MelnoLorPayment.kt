package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Response of RapidCheckout/Send: the return code decides the flow, Data carries the payment URL
 * on success.
 */
data class MelnoLorPayment(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
    @SerializedName("Message") val message: String?,
) {
    data class Data(
        @SerializedName("AppPaymentUrl") val appPaymentUrl: String?,
    )
}
