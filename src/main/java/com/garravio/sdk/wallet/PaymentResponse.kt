/*
 * Moshi-mapped response carrying a redirectUrl string, extending BaseRequest.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest

data class PaymentResponse(
    @Json(name = "redirectUrl") var redirectUrl: String
) : BaseRequest()
