/*
 * Moshi-mapped type and payment method UUID; neither property has a default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebCreditCardPageInfo(
    @Json(name = "type")
    val type: String,
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String
)
