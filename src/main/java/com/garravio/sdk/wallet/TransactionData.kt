/*
 * A BaseRequest with a nullable transactionCode and expiredSeconds, both defaulting to null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class TransactionData(
    @Json(name = "transactionCode") val transactionCode: String? = null,
    @Json(name = "expiredSeconds") val expiredSeconds: Int? = null
): BaseRequest()
