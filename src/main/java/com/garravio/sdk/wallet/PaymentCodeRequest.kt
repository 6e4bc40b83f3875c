/*
 * Moshi-mapped request pairing a payment method UUID with a grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentCodeRequest(
    @Json(name = "paymentMethodUuid")val paymentMethodUuid: String,
    @Json(name = "grant")val grant: GrantCode
)
