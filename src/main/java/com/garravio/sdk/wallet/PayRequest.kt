package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Body of a payment: the order's grant, the trade, the chosen payment method, the amount in minor
 * units with its currency, and the number of instalments when paying by instalments.
 */
data class PayRequest(
    @Json(name = "grant") val grant: GrantCode,
    @Json(name = "tradeId") val tradeId: String,
    @Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "numberOfInstalment") val numberOfInstalment: Int?
)
