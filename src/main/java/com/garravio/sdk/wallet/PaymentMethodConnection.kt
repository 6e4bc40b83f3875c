package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * An id a payment method is linked to, such as a membership card number, with the kind of id
 * (a WalletCardType name). Either may be missing in the response.
 */
data class PaymentMethodConnection(
    @field:Json(name = "type")
    val type: String? = null,
    @field:Json(name = "id")
    val id: String? = null,
)
