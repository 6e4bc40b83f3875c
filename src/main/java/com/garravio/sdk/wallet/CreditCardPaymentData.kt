/*
 * Moshi-mapped payload holding the card provider, read from the JSON key provider.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardPaymentData(
    @Json(name = "provider") val provider: String
)
