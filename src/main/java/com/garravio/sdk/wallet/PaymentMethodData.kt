/*
 * Moshi wrapper around a list of payment methods, built on BaseRequest; data has no default value.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class PaymentMethodData(
    @field:Json(name = "data")
    var data: List<PaymentMethod>
) : BaseRequest()
