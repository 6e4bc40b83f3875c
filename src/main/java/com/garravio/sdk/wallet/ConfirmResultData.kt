package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

/**
 * Answer to a stored value deposit: its status, and when it goes on elsewhere, the transaction
 * and the URL to pay at.
 */
data class ConfirmResultData(
    @Json(name = "status") val status: String? = null,
    @Json(name = "transactionId") val transactionId: String? = null,
    @Json(name = "paymentUrl") val paymentUrl: String? = null
) : BaseRequest()
